/*
 * Builds an XmlRecoverApp whose runtime class is generated from schema attributes. It either fills
 * that class from a JSON-style input map or rebuilds it from a stored partial instance. A caller
 * sets the application type and exactly one of the input map or the partial object through the
 * chained define methods, then calls buildRecoveryObject. In the build path, input values are set
 * on the generated bean and turned into ordered command options, stdin text and app-info
 * label/value pairs held in instance fields; these are then flattened into the recover options and
 * application info strings. In the rebuild path, those strings are parsed back into the generated
 * properties. commandOptions and appInfoOptions keep accumulating until close clears them.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.schema.CommandTransformerFactory.Transformer;
import com.emc.nw.webapi.xml.XmlLinkList;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.XmlRecoverApp;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.PropertyAccessor;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.cglib.beans.BeanGenerator;

/**
 * This is a Restore Application Package Builder implementation to
 * perform two actions.
 * <pre>
 * 1) buildRecoveryObject with an input map: To enhance XmlRecoverApp class with appspec specific
 * attributes and cglib provide ease of mapping all the schema attributes with
 * input parameters in json input string.
 * <b>Sample Usage:</b>
 * RapObjectBuilder builder = new RecoverRapObjectBuilder(schemaManager);
 * XmlRecoverApp recoverApp = builder.defineType(appSpecType.ORACLE_360)
 *    .defineInput(inputMap)
 *    .buildRecoveryObject();
 * </pre>
 * <pre>
 * 2) buildRecoveryObject with a partial object: This is useful in rebuilding the enhanced Recovery
 * instance from the short recoveryobject present inside XmlRecoveryApp object. With the help of schema
 * and fetching the values after parsing the command string exact values are fetched and
 * mapped to the attribute.
 * <b>Sample Usage:</b>
 * RapObjectBuilder builder = new RecoverRapObjectBuilder(schemaManager);
 * XmlRecoverApp recoverApp = builder.defineType(appSpecType.ORACLE_360)
 *    .definePartialObject(xmlRecoverApp)
 *    .buildRecoveryObject();
 * </pre>
 **/
public class RecoverRapObjectBuilder implements RapObjectBuilder {
	private static final Logger logger = LoggerFactory
			.getLogger(RecoverRapObjectBuilder.class);
	/**
	 * Used to detect string inputs "true" or "false", compared lowercased, which are turned into
	 * bare flag options instead of valued options.
	 */
	private static final List<String> BOOLEAN_VALUES = Arrays.asList("true", "false");
    
	/**
	 * Appended to the options when items go through stdin, giving "<options> -I -" followed by the
	 * transformed item list.
	 */
	private static final String STD_IN_OPTION = " -I -";
	private static final String SPACE = " ";
	private static final String COLON = ":";
	private static final String SEMI_COLON = ";";
	/**
	 * Switch character; fetchSpecificCommandOption breaks the options before each one that
	 * follows whitespace, so tokens read like "-X value".
	 */
	private static final String CMD_SWITCH_CHAR = "-";
    private static final String ITEMS_TO_RECOVER = "itemsToRecover";
    /**
     * Joins a switch and its value with one space, e.g. "-B" and "yes" give "-B yes".
     */
    private static final String CLI_OPT_FORMAT = "%s %s";
	/**
	 * Set by defineInput; a non-null value selects the build path in buildRecoveryObject.
	 */
	private Map<String, Object> jsonInputAsMap;
	private ApplicationType applicationType;
	/**
	 * Empty by default, so the loop in enhancedClassDefinition does nothing unless
	 * annotateRapObject is called.
	 */
	private AnnotationType[] annotationTypes = new AnnotationType[0];
	/**
	 * Keyed by the option's numeric order. A later put with the same order replaces the earlier
	 * value, and applyRecoveryProcessingOptions emits values in ascending key order.
	 */
	private Map<Integer, String> commandOptions = new HashMap<Integer, String>();
	/**
	 * Label to value pairs, later written as "label:value;" into the application info string;
	 * being a HashMap, its emission order is not insertion order.
	 */
	private Map<String, String> appInfoOptions = new HashMap<String, String>();
	private SchemaManager schemaManager;

	/**
	 * Set by definePartialObject; a non-null value selects the rebuild path.
	 */
	private XmlRecoverApp partialRecvInstance;
	/**
	 * Scratch value: generateCommandOption accumulates stdin-marked option text here, and
	 * applyInputParameter then moves it into stdInputVal and resets it to null.
	 */
	private String stdInVal;
	/**
	 * Collects stdin text across all attributes; its content also decides which command options
	 * are left out of the command string.
	 */
	private StringBuilder stdInputVal = new StringBuilder();
	public RecoverRapObjectBuilder(SchemaManager schemaManager) {
		this.schemaManager = schemaManager;
	}

    /**
     * Define a unique appspec type.
     * @param type The enum value of the corresponding appspec type.
     * @return RapObjectBuilder the restore builder class object.
     */
	@Override
	public RapObjectBuilder defineType(ApplicationType type) {
		this.applicationType = type;
		// Returning this lets the define calls be chained, as in the class comment.
		return this;
	}

    /**
     * Define an input map that holds all the inputs with their parameter labels.
     * @param input The json input in a form of Map<String, Object>
     * @return RapObjectBuilder the restore builder class object.
     */
	@Override
	public RapObjectBuilder defineInput(Map<String, Object> input) {
		this.jsonInputAsMap = input;
		return this;
	}

    /**
     * Defines a partial XML recover application instance.
     * @param partialRecoveryInstance A partially defined XmlRecoverApp instance.
     * @return RapObjectBuilder the restore builder class object.
     */
	@Override
	public RapObjectBuilder definePartialObject(
			XmlRecoverApp partialRecoveryInstance) {
		this.partialRecvInstance = partialRecoveryInstance;
		return this;
	}

    /**
     * Additional annotation types for the class.
     * @param types The enum representation of the annotation type.
     * @return RapObjectBuilder the restore builder class object.
     */
	@Override
	public RapObjectBuilder annotateRapObject(AnnotationType... types) {
		// Replaces any earlier set rather than adding to it; called with no arguments, it leaves
		// an empty array.
		this.annotationTypes = types;
		return this;
	}

    /**
     * Builds the recover application object of the respective appspec type.
     * @exception SchemaProcessingException if found unexpected condition or an error.
     * @exception WebApiException In case of any validation error.
     * @return XmlRecoverApp A enhanced instance of the XmlRecoverApp class.
     */
	@Override
	public XmlRecoverApp buildRecoveryObject() throws SchemaProcessingException, WebApiException {
		// The type is needed both for the schema lookup and for the default options, so it is
		// checked before anything else.
		if (applicationType == null) {
			throw new SchemaProcessingException("Application type is not defined.");
		}
		// XOR: exactly one of the input map and the partial instance must be set, and both or
		// neither fall to the exception. For example, map set and partial null gives true ^ false,
		// which is true.
		if (partialRecvInstance == null ^ jsonInputAsMap == null) {
			// rebuild or build the object.
			List<SchemaAttribute> attributes = schemaManager.getAttributes(applicationType, jsonInputAsMap);
			// In the rebuild path, getAttributes is called with a null map and no validation is
			// done; only input maps are validated, and that happens before any class is generated.
			if (jsonInputAsMap != null) {
				schemaManager.validate(applicationType, jsonInputAsMap);
				return createRapObject(attributes);
			} else {
				return rebuildRapObject(attributes);
			}
		} else {
			throw new SchemaProcessingException(
					"Either input map or partial recovery instance should be attached to the builder.");
		}
	}

	@Override
	public void close() {
		// Clears the option maps so a later build starts from the defaults only; stdInputVal and
		// the defined inputs are left as they are.
		commandOptions.clear();
		appInfoOptions.clear();
	}

    /**
     * Creates a new class definition.
     * @param schemaAttrs List of SchemaAttributes which defines unique properties of the appspec.
     * @return Class A new enhanced class instance.
     */
	private Class<?> createClassDefinition(
			List<SchemaAttribute> schemaAttrs) {
		// BeanGenerator creates a subclass of XmlRecoverApp with a bean property per schema
		// attribute, so Spring's bean accessors can later set them by name.
		BeanGenerator beanGenerator = new BeanGenerator();
		beanGenerator.setSuperclass(XmlRecoverApp.class);
		schemaAttrs.stream().forEach(
				(schemaAttr) -> {
				// Names already declared as fields on XmlRecover or XmlLinkList are not added as
				// new properties, so only appspec-specific attributes become generated properties.
				if (!existsInClasses(schemaAttr.getName(), XmlRecover.class,
						XmlLinkList.class)) {

					beanGenerator.addProperty(schemaAttr.getName(),
							schemaAttr.getType());
				}
		});
		// The generated class is subclassed once more by ByteBuddy before use.
		Class<?> clazz = (Class<?>) beanGenerator.createClass();
		return enhancedClassDefinition(clazz, schemaAttrs);
	}

    /**
     * Creates a recover application instance of an appspec.
     * @exception SchemaProcessingException if found unexpected condition or an error.
     * @exception WebApiException In case of any validation error.
     * @param schemaAttrs List of SchemaAttributes which defines unique properties of the appspec.
     * @return XmlRecoverApp A new XmlRecoverApp object with enhanced attributes of the application.
     */
	private XmlRecoverApp createRapObject(
			List<SchemaAttribute> schemaAttrs) throws SchemaProcessingException, WebApiException {
		// Every build generates and loads a new class.
		Class<?> clazz = createClassDefinition(schemaAttrs);
		XmlRecoverApp recover = null;
		try {
			recover = (XmlRecoverApp) clazz.getConstructor().newInstance();
			processInputParameters(jsonInputAsMap, recover, schemaAttrs);
			// Must follow processInputParameters, which fills commandOptions, appInfoOptions and
			// stdInputVal that this step flattens into strings.
			applyRecoveryProcessingOptions(recover, schemaAttrs);
		} catch (WebApiException | SchemaProcessingException exception) {
			throw exception;
		} catch (Exception exception) {
			throw new SchemaProcessingException(
					"Unable to create an instance of the class.", exception);
		}
		return recover;
	}
	/**
	 * Searches only fields declared directly on each given class, not inherited ones, and returns
	 * true at the first class that declares the name.
	 */
	private boolean existsInClasses(String fieldName, Class<?>... clazzes) {
		for (Class<?> clazz : clazzes) {
			boolean response = Arrays.asList(clazz.getDeclaredFields()).stream()
					.anyMatch(e -> e.getName().equals(fieldName));
			logger.debug("The \"{}\" field exists in the parent: {}",
					fieldName, response);
			if (response) {
				return true;
			}
		}
		return false;
	}

    /**
     * Subclasses the class generated by cglib and applies the requested annotation types to it.
     * @param clazz The reference to the basic class instantiated by the cglib lib.
     * @param schemaAttrs List of SchemaAttributes which defines unique properties of the appspec.
     * @return Class The enhanced class created.
     */
	private Class<?> enhancedClassDefinition(
			Class<?> clazz, List<SchemaAttribute> schemaAttrs) {
		// Subclasses the cglib-generated class; the result is loaded with the WRAPPER strategy,
		// which defines it in a new class loader whose parent is this class's loader.
		DynamicType.Builder<?> clazzBuilder = new ByteBuddy().subclass(clazz);
        for (AnnotationType annotationType : annotationTypes) {
			applyAnnotationToClassDef(clazzBuilder, annotationType, schemaAttrs);
        }
		return clazzBuilder.make().load(getClass().getClassLoader(),
				ClassLoadingStrategy.Default.WRAPPER).getLoaded();
	}

	private void applyAnnotationToClassDef(DynamicType.Builder<?> clazzBuilder,
			AnnotationType annotationType, List<SchemaAttribute> schemaAttrs) {
	}

    /**
     * Process the input parameters to fetch the defined parameters from the input map.
     * @exception SchemaProcessingException if found unexpected condition or an error.
     * @exception WebApiException In case of any validation error.
     * @param inputJsonMap The input map data.
     * @param recover The recover application instance to be prepared.
     * @param schemaAttributes List of SchemaAttributes which defines unique properties of the appspec.
     */
	private void processInputParameters(Map<String, Object> inputJsonMap,
			XmlRecoverApp recover, List<SchemaAttribute> schemaAttributes) throws WebApiException, SchemaProcessingException {
		// Walks the map recursively so nested maps are flattened: an attribute is matched by its
		// key at any depth, e.g. {"a":{"x":1}} matches attribute "x". Entries are applied in the
		// map's iteration order.
		for (Map.Entry<String, Object> jsonAttrLabel : inputJsonMap.entrySet()) {
			Object jsonAttrValue = jsonAttrLabel.getValue();
			if (jsonAttrValue instanceof Map<?, ?>) {

                @SuppressWarnings("unchecked")
				Map<String, Object> nestedInput = (Map<String, Object>) jsonAttrValue;
				processInputParameters(nestedInput, recover, schemaAttributes);
			} else {
                // Passes the current, possibly nested, map so the value is read from the level
                // where the key was found.
                applyInputParameter(jsonAttrLabel.getKey(), inputJsonMap,
						recover, schemaAttributes);
			}
			
		}
		// Default value for each attribute
		schemaAttributes.forEach(item -> {
			// Runs at every nesting level after that level's entries, checking the key against the
			// whole input map. Attributes that carry command options never get a default here.
			if (!containsKeyAtAnyLevel(jsonInputAsMap, item.getName()) && item.getDefaultValue() != null && !item.hasOptions()) {
                PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(recover);
				
				try {
					accessor.setPropertyValue(item.getName(), item.convertToTargetType(item.getDefaultValue()));
				} catch (Exception e) {
					// Wrapped in an unchecked exception because the forEach lambda cannot throw
					// checked ones.
					throw new SchemaProcessingRuntimeException("Unable to convert to target type.", e);
				}
				
			}
		});
	}

	/**
	 * Returns true when the key is present in the map or in any map nested within it.
	 */
	private boolean containsKeyAtAnyLevel(Map<?, ?> map, String key) {
		if (map.containsKey(key)) {
			return true;
		}
		for (Object nested : map.values()) {
			if (nested instanceof Map<?, ?> && containsKeyAtAnyLevel((Map<?, ?>) nested, key)) {
				return true;
			}
		}
		return false;
	}

    /**
     * Apply the parameter on the recover application instance object.
     * @exception SchemaProcessingException if found unexpected condition or an error.
     * @exception WebApiException In case of any validation error.
     * @param attributeName The name of the appspec attribute name.
     * @param inputJsonMap The input map data.
     * @param recover The recover application instance to be prepared.
     * @param schemaAttributes List of SchemaAttributes which defines unique properties of the appspec.
     */
	private void applyInputParameter(String attributeName,
			Map<String, Object> inputJsonMap, XmlRecoverApp recover, List<SchemaAttribute> schemaAttributes)
			throws SchemaProcessingException, WebApiException {
		// Every non-marker attribute with a matching name is applied; marker attributes are never
		// set from input.
		for (SchemaAttribute schemaAttr : schemaAttributes) {
			if (!(schemaAttr.isMarker()) && attributeName.equals(schemaAttr.getName())) {
				// The converted value is what both the bean property and the command option
				// receive.
				Object value = schemaAttr.convertToTargetType(inputJsonMap
						.get(schemaAttr.getName()));
                PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(recover);
				accessor.setPropertyValue(attributeName, value);
				logger.debug(String.format("Attribute %s is assigned with %s",
							attributeName, value));
				// A non-null destinationClientResID is also copied, as text, into the destination
				// client.
				if (attributeName.equals("destinationClientResID") && (value!= null)) {
					
					recover.setDestClient(value.toString());
				}
				
				// generateCommandOption may leave stdin text in stdInVal; it is moved into
				// stdInputVal with a trailing space, and input-stream use is switched on so the
				// command later uses "-I -".
				if (schemaAttr.hasOptions()) {
					generateCommandOption(schemaAttr.getOptions(), value);
					if (stdInVal != null){
						stdInputVal.append(stdInVal).append(SPACE);
						if(recover.isUseInputStreamEnabled() == false)
							recover.setUseInputStreamEnabled(true);
						stdInVal=null;
					}
				}
				// Attribute-level stdin: the value is cast to String and appended with no
				// separator.
				if(schemaAttr.isStdIn()){
					stdInputVal.append((String) value);
					if(recover.isUseInputStreamEnabled() == false)
						recover.setUseInputStreamEnabled(true);
				}

				// The value is passed through the app-info transformer with a "%s" format before
				// being stored; a null result is not stored, so that label stays absent.
				if (schemaAttr.hasAppInfoLabel()) {
					if (schemaAttr.getAppInfoTransformer() != null) {
						Transformer transformer = CommandTransformerFactory
								.getInstance(schemaAttr
										.getAppInfoTransformer());
						value = transformer.toValue(
								"%s", value);
					}
					if (null != value) {
						appInfoOptions.put(schemaAttr.getAppInfoLabel(),
								value.toString());
					}
				}
			}
		}

		// Defaults are put after the input's options on each call, so a default sharing an order
		// number replaces the input's option, e.g. an input option at order 3 is overwritten by
		// the default at order 3.
		Map<Integer, String> defaults = schemaManager
				.getDefaultCommandOptions(applicationType);
		defaults.keySet().stream()
				.forEach((order) -> commandOptions.put(order, defaults.get(order)));
		List<String> appInfoDefaults = schemaManager.getDefaultAppInfoOptions(applicationType);
		appInfoDefaults.forEach(item -> {
				// Defaults are "label:value" entries: "A:1" gives A to "1", "A" gives A to "", and
				// "A:1:2", which splits into three parts, also gives A to "".
				String[] vals = item.split(COLON);
				if (vals.length == 2) {
					appInfoOptions.put(vals[0], vals[1]);
				} else {
					appInfoOptions.put(vals[0], "");
				}
			});
	}

    /**
     * Defines command options property for the recover application.
     * @exception WebApiException In case of any validation error.
     * @param options An array of defined CommandOption.
     * @param value The input data defined for the parameter.
     */
	private void generateCommandOption(CommandOption[] options, Object value)
			throws WebApiException {
		// Each option of the attribute yields one entry in commandOptions under its order.
		for (CommandOption option : options) {
			Transformer transInstance = CommandTransformerFactory
					.getInstance(option.getTransformer());
			String convValue = null;
			try {
				// With no param and a "true" or "false" string in any case, the transformer gets
				// the bare switch and a Boolean instead of the formatted option and the raw value.
				if(option.getParam()==null 
						&& value instanceof String 
						&& BOOLEAN_VALUES.contains(((String) value).toLowerCase()))
				{
					//handle corner case where option allows booleans which are converted to flag options
					
						convValue = transInstance.toValue(
								option.getOption(), Boolean.parseBoolean((String) value));
					
				}
				else {
					convValue = transInstance.toValue(option.format(), value);
				}
			} catch (ValidationException e) {
				// A transformer's ValidationException is reported as a BadRequestException
				// carrying the same message.
				throw new BadRequestException(e.getMessage());
			}
			// Stdin options are still put into commandOptions; applyRecoveryProcessingOptions
			// later leaves out command values that occur in the stdin text.
			if(option.isStdIn()) {
                if (stdInVal == null) {
                    stdInVal = convValue;
                } else {
                    stdInVal = stdInVal + SPACE + convValue;
                }
            }
			// The order is held as text and parsed here; non-numeric text throws
			// NumberFormatException.
			commandOptions
					.put(Integer.parseInt(option.getOrder()), convValue);
		}
	}
    /**
     * Once all the information from the input is processed, get all the processed information
     * and holds them as an application options, app info options and stdin value.
     * @exception SchemaProcessingException if found unexpected condition or an error.
     * @exception WebApiException In case of any validation error.
     * @param recoverApp The recover application instance to be prepared.
     * @param schemaAttrs List of SchemaAttributes which defines unique properties of the appspec.
     */
	private void applyRecoveryProcessingOptions(XmlRecoverApp recoverApp, List<SchemaAttribute> schemaAttrs)
			throws SchemaProcessingException, WebApiException{
		StringBuilder commandStringBuilder = new StringBuilder(); 
		// Values are emitted in ascending order, each preceded by a space, so the result starts
		// with a space, e.g. {2:"-b", 1:"-a"} gives " -a -b".
		commandOptions.keySet().stream().sorted().forEach(order -> {
            String val = commandOptions.get(order);
            if (stdInputVal !=null) {
                // The match is a plain substring test, so an option is dropped whenever its text
                // appears anywhere in the stdin text.
                if (stdInputVal.toString().contains(val) == false) { //Use this option only if the string doesn't exist in standard input.
                    commandStringBuilder.append(SPACE).append(commandOptions.get(order));
                }
            }
        });

		// Items are appended only when present; otherwise the options end after the command
		// options.
		if(recoverApp.getItemsToRecover()!= null)
		{
			if(recoverApp.isUseInputStreamEnabled())
			{
                /**
                 * If the input is passed through a standard input option, configure
                 * the options as below.
                 * <provided command options> -I <standard input>
                 */
				commandStringBuilder.append(STD_IN_OPTION);
				String items = null;
                // The itemsToRecover attribute's app-info transformer formats the whole item list;
                // with no such attribute or transformer, nothing follows "-I -".
                Optional<SchemaAttribute> attr = schemaAttrs.stream().filter(t -> ITEMS_TO_RECOVER.equals(t.getName())).findAny();
                if (attr.isPresent() && attr.get().getAppInfoTransformer() != null) {
                    Transformer transformer = CommandTransformerFactory
                            .getInstance(attr.get().getAppInfoTransformer());
                    items = transformer.toValue(null, Arrays.asList(recoverApp.getItemsToRecover()));
                    commandStringBuilder.append(items);
                }
				// The collected stdin text is stored on the object as its stdin.
				recoverApp.setRecoverStdin(stdInputVal.toString());
            }
			else
			{
                /**
                 * If the input is not passed through a standard input option, configure
                 * the options as below.
                 * <provided command options> <value1> <value2> <value...>
                 */
                String[] savesets = recoverApp.getItemsToRecover();
                // Here each item is transformed on its own and the results are joined by spaces
                // after the options, e.g. items "a" and "b" give " a b".
                Optional<SchemaAttribute> attr = schemaAttrs.stream().filter(t -> ITEMS_TO_RECOVER.equals(t.getName())).findAny();
                if (attr.isPresent() && attr.get().getAppInfoTransformer() != null) {
                    Transformer<String> transformer = (Transformer<String>) CommandTransformerFactory
                            .getInstance(attr.get().getAppInfoTransformer());
                    List<String> items = Arrays.asList(recoverApp.getItemsToRecover()).stream().map(t -> transform(transformer,t)).collect(Collectors.toList());
                    savesets = items.toArray(new String[items.size()]);
                }
				commandStringBuilder.append(SPACE).append(String.join(SPACE, savesets));
			}
		}
		// The command and the resource-name CLI option come from the schema for this type, not
		// from the input.
		recoverApp.setRecoverCommand(schemaManager.getCommand(applicationType));
        recoverApp.setCliOptionForResName(schemaManager.getResourceCliOption(applicationType));
        recoverApp.setRecoverOptions(commandStringBuilder.toString());

		// Each pair is written as "label:value;", e.g. {"A":"1"} gives "A:1;";
		// buildAppSpecAttributes parses this same format.
		StringBuilder appInfoStringBuilder = new StringBuilder();
		appInfoOptions
				.keySet()
				.stream()
				.forEach(
						item -> appInfoStringBuilder.append(item).append(COLON)
								.append(appInfoOptions.get(item)).append(SEMI_COLON));
		recoverApp.setRecoverApplicationInfo(appInfoStringBuilder.toString());
	}

    /**
     * Wraps checked transformer failures so the method can be used inside a stream map.
     */
    private String transform(Transformer<String> transformer, String value) {
        try {
            return transformer.toValue(null, value);
        }catch(Exception e) {
            throw new SchemaProcessingRuntimeException(e.getMessage());
        }
    }
	
    /**
     * Recovers the partial recover application object to have full application
     * specific attributes which can be used while performing POST, filesystem
     * recovery requests.
     * @exception SchemaProcessingException if found unexpected condition or an error.
     * @param attributes List of SchemaAttributes which defines unique properties of the appspec.
     * @return XmlRecoverApp The recreated fully defined recover application object.
     */
	private XmlRecoverApp rebuildRapObject(
			List<SchemaAttribute> attributes) throws SchemaProcessingException {
		// Uses the same class generation as the build path, so the rebuilt object has the same
		// properties.
		Class<?> clazz = createClassDefinition(attributes);
		XmlRecoverApp enhancedRecvInstance = null;
		try {
			enhancedRecvInstance = (XmlRecoverApp) clazz.getConstructor()
					.newInstance();
			// The resource id and recovery type are set directly before the reflective copy.
			enhancedRecvInstance.setRev1ResId(partialRecvInstance
					.getRev1ResId());
			enhancedRecvInstance.setRecoveryType(partialRecvInstance.getRecoveryType());
			// buildAppSpecAttributes reads the recover options and application info from the new
			// instance, so it relies on this copy having carried them over.
			copyAttributes(partialRecvInstance, enhancedRecvInstance,
					XmlRecover.class, XmlLinkList.class);
			buildAppSpecAttributes(enhancedRecvInstance, attributes);
			String recoveryStdnIn = enhancedRecvInstance.getRecoverStdin();
			// Non-empty stdin text is split on newlines into the items to recover, replacing any
			// copied items, e.g. "a\nb" gives ["a", "b"].
			if(recoveryStdnIn != null && !recoveryStdnIn.isEmpty()) {
				enhancedRecvInstance.setItemsToRecover(recoveryStdnIn.split("\n"));
			}
		} catch (Exception exception) {
			throw new SchemaProcessingException(
					"Unable to enhance the instance.", exception);
		}
		return enhancedRecvInstance;
	}
    /**
     * Concrete copy of a class instance based on the input parameter class attributes
     * defined.
     * @exception Exception if found unexpected condition or an error.
     * @param fromInstance From instance of XmlRecoverApp.
     * @param toInstance To instance of XmlRecoverApp.
     * @param klasses Defined the referenced class of the instance objects.
     */
	private void copyAttributes(XmlRecoverApp fromInstance,
			XmlRecoverApp toInstance, Class<?>... klasses) throws Exception {
		for (Class<?> klass : klasses) {
			// Only fields the source exposes as readable bean properties are copied; the target
			// must accept each value or setPropertyValue throws.
			for (Field field : klass.getDeclaredFields()) {
				PropertyAccessor fromAccessor = PropertyAccessorFactory
						.forBeanPropertyAccess(fromInstance);
				if (fromAccessor.isReadableProperty(field.getName())) {
					Object value = fromAccessor
							.getPropertyValue(field.getName());
					PropertyAccessor toAccessor = PropertyAccessorFactory
							.forBeanPropertyAccess(toInstance);
					toAccessor.setPropertyValue(field.getName(), value);
				}
			}
		}
	}

    /**
     * Rebuilds the app spec specific attributes to have application values in later stage.
     * @exception Exception if found unexpected condition or an error.
     * @param recover The recover application instance to be prepared.
     * @param attributes List of SchemaAttributes which defines unique properties of the appspec.
     */
	private void buildAppSpecAttributes(XmlRecoverApp recover,
			List<SchemaAttribute> attributes)
			throws Exception{
		// The options string is read once and trimmed before each option lookup.
		String commandStringOptions = recover.getRecoverOptions();
		for (SchemaAttribute schemaAttribute: attributes) {
			// Same name filter as in class generation; attributes marked hideOnGet are also left
			// unset.
			if (!existsInClasses(schemaAttribute.getName(),
					XmlRecover.class, XmlLinkList.class) && !schemaAttribute.isHideOnGet()) {
				PropertyAccessor accessor = PropertyAccessorFactory
						.forBeanPropertyAccess(recover);
				// fetch app info label value if present
				if (schemaAttribute.hasAppInfoLabel()) {

					// The application info is split into "label:value" entries; entries with no
					// colon are skipped, and a value containing a colon keeps only its text up to
					// that colon, e.g. "A:1;B:2;" gives "1" for label A.
					for (String item : recover.getRecoverApplicationInfo()
							.split(SEMI_COLON)) {
						if (item != null) {
							String[] values = item.split(COLON);
							if (values.length > 1) {
								if (schemaAttribute.getAppInfoLabel().equals(
										values[0])) {
									String value = values[1];
									// The transformer's fromValue reverses the "%s" toValue
									// applied when the value was stored.
									if (schemaAttribute.getAppInfoTransformer() != null) {
										Transformer<?> transformer = CommandTransformerFactory
												.getInstance(schemaAttribute.getAppInfoTransformer());
										value = transformer
												.fromValue(
														"%s",
														value).toString();
									}
									// If a label appears more than once, the last match wins.
									accessor.setPropertyValue(
											schemaAttribute.getName(), value);
								}
							}
						}
					}
				} else {
					// fetch command option values
					for (CommandOption option : schemaAttribute.getOptions()) {
						if (option != null) {
							// Options whose constant text reads as true are skipped; all others
							// are looked up in the options string.
							if (!Boolean.valueOf(option.getConstant())) {
								Object value = getAssociatedValue(schemaAttribute, option, commandStringOptions.trim());
								if (value == null) {
									logger.debug(
											"{} is not part of the command string.",
											schemaAttribute.getName());
								} else {
									// For attributes with several options, a value found later
									// overwrites an earlier one.
									accessor.setPropertyValue(
											schemaAttribute.getName(), value);
								}
							}
						}
					}
				}
			}
		}
	}
	
    /**
     * Get the associated value specific to that attribute.
     * @exception SchemaProcessingException if found unexpected condition or an error.
     * @param attribute Attribute corresponding to the appspec type.
     * @param option Command options associated with an attribute.
     * @param commandString The entire command string of the appspec.
     * @return Object Corresponding value for the given expression.
     */
	private Object getAssociatedValue(SchemaAttribute attribute, CommandOption option, String commandString)
			throws SchemaProcessingException {
		try {
			Transformer<?> transInstance = CommandTransformerFactory
					.getInstance(option.getTransformer());
			// A bare switch with no value is paired with the attribute's default value.
			String specificOption = fetchSpecificCommandOption(commandString, option, attribute.getDefaultValue());
			if (specificOption == null || specificOption.isEmpty()) {
				return null;
			}
			// The fragment is parsed with the option's format(true) pattern.
			return transInstance.fromValue(option.format(true), specificOption);
		} catch (Exception e) {
			throw new SchemaProcessingException("Unable to create command options.", e);
		}
	}

    /**
     * A method which gives specific command option and value from a large command string.
     * @param commandLine The command string.
     * @param option Command option associated with the attribute.
     * @param defaultValue Default value of the parameter.
     */
	private String fetchSpecificCommandOption(String commandLine, CommandOption option, String defaultValue) {
		// Tokens break at whitespace followed by '-', so a '-' inside a value stays in it; e.g.
		// "-a x-y -b y" yields "-a x-y" and "-b y".
		for (String part : commandLine.trim().split("\\s+(?=" + CMD_SWITCH_CHAR + ")")) {
			String token = part.trim();
			String prefix = option.format(true).trim();
			
			// In case of simple options like -B yes, -A yes
			if(token.equals(prefix)){
				return String.format(CLI_OPT_FORMAT, token, defaultValue);
			}
			
			// In case of object value is also appended to the option, ex -carV=0;A=0
			if(token.startsWith(prefix)) {
				String[] values = token.split(SPACE);
                if (values.length > 2) {
					return String.format(CLI_OPT_FORMAT, prefix, values[1]); 
				} else {
					return token;
				}
			}
		}
		// No token contains the prefix, so getAssociatedValue returns null and the attribute is
		// left unset.
		return null;
	}
}

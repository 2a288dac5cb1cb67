/*
 * Turns a schema-described application's recovery input into a recovery object whose class is
 * generated at run time, or rebuilds such an object from one that already holds the command and
 * application-info strings. The caller sets the application type, then exactly one of an input map
 * or a partial object, optionally annotations, and then calls buildRecoveryObject. With an input
 * map, each leaf value is stored on a generated bean property and turned into ordered command
 * options and AppInfo label-value pairs, which are then joined into the recovery's option and
 * application-info strings. With a partial object, those strings are parsed back into typed
 * properties. The option maps persist across builds until close() clears them.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.adapter.common.RecoverUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLinkList;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.XmlRecoverApp;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.stream.IntStream;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.PropertyAccessor;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.cglib.beans.BeanGenerator;

/**
 * A builder to generate an Recovery instance dynamically.  It can be used for 
 * actual recovery operation and to display/update/enhance existing recovery instance.
 * <p>
 * In addition, existing instance can be enhanced/modified which have some default options
 * based on the command string and existing recovery parameters. 
 */
public class RecoverRapObjectBuilder implements RapObjectBuilder {
    private static final Logger logger = LoggerFactory.getLogger(RecoverRapObjectBuilder.class);
    private static final int HIGH_ORDER_INDEX = 100;
    private static final String STD_IN_OPTION = " -I -";
    private static final String SPACE = " ";
    private static final String COLON = ":";
    private static final String SEMI_COLON = ";";
    private static final String CMD_SWITCH_CHAR = "-";

    /**
     * The input map may nest other maps; only leaf values are matched against schema attribute
     * names, so nesting only groups values.
     */
    private Map<String, Object> jsonInputAsMap;
    private ApplicationType applicationType;
    /**
     * Empty by default, so without an annotateRapObject call the annotation loop in
     * enhancedClassDefinition does not run.
     */
    private AnnotationType[] annotationTypes = new AnnotationType[] {};
    /**
     * Keyed by an option's numeric order; keys are sorted when the command string is built, and
     * application defaults take keys from HIGH_ORDER_INDEX upward, so they follow schema options
     * ordered below 100. Entries are removed only by close(), not between builds.
     */
    private Map<Integer, String> commandOptions = new HashMap<>();
    /**
     * AppInfo label to value pairs, later joined as "label:value;" entries; a later put for the
     * same label replaces the earlier value.
     */
    private Map<String, String> appInfoOptions = new HashMap<>();
    private SchemaManager schemaManager;
    /**
     * Set only for the rebuild path; its rev1ResId, recovery type and the fields declared in
     * XmlRecover and XmlLinkList are carried into the new instance.
     */
    private XmlRecoverApp partialRecvInstance;


    /**
     * The schema manager supplies, per application type, the attributes, validation, default
     * options, the command and the resource CLI option used below.
     */
    public RecoverRapObjectBuilder(SchemaManager manager) {
        this.schemaManager = manager;
    }


    /**
     * Defines the type of application.
     * 
     * @param type - {@link com.emc.nw.webapi.schema.ApplicationType} 
     * 
     * @return - {@link RapObjectBuilder} instance
     */
    @Override
    public RapObjectBuilder defineType(ApplicationType type) {
        this.applicationType = type;

        return this; 
    }


    /**
     * Defines the JSON formatted input parameters to be used for building 
     * the command string and other attributes of the recovery instance.
     * 
     * @param input - {@link java.util.Map} A map consisting of input values as {@link java.lang.Object}
     *  
     * @return - {@link RapObjectBuilder}
     */
    @Override
    public RapObjectBuilder defineInput(Map<String, Object> input) {
        this.jsonInputAsMap = input;
        return this;
    }


    /**
     * Attaches the partial recovery object to be enhanced further. 
     * 
     * @param partialRecoveryInstance - {@link com.emc.nw.webapi.xml.XmlRecoverApp}
     * 
     * @return - {@link RapObjectBuilder}
     */
    @Override
    public RapObjectBuilder definePartialObject(XmlRecoverApp partialRecoveryInstance) {
        this.partialRecvInstance = partialRecoveryInstance;
        return this;
    }


    /**
     * Applies an annotation (for example - {@code @XmlRootElement}) to the class body.
     * 
     * @param types - {@link AnnotationType}
     * 
     * @return - {@link RapObjectBuilder}
     */
    @Override
    public RapObjectBuilder annotateRapObject(AnnotationType ... types) {
        this.annotationTypes = types;

        return this;
    }


    /**
     * Builds the class definition based on all the attributes, annotations and
     * populates the values based on the input or partial instance.
     * <p>
     * It can create a new instance of the class or enhance the partial recovery
     * instance passed as a input parameter.
     */
    @Override
    public XmlRecoverApp buildRecoveryObject() throws SchemaProcessingException, BadRequestException {
        /* The Application must be defined. */
        if(this.applicationType == null) {
            throw new SchemaProcessingException("Application type is not defined.");
        }

        /* Either the input should be present to create new object or
         * partial object should be attached to enhance the partial object */
        if(!(this.partialRecvInstance == null ^ this.jsonInputAsMap == null)) {
            // The XOR is true only when exactly one source is attached: with both null, true ^
            // true gives false, and with both set, false ^ false gives false, so both cases are
            // rejected here.
            throw new SchemaProcessingException("Either input map or " +
                    "partial recovery instance should be attached to the builder.");
        }

        /* Fetch the list of attributes associated with the application. */
        List<SchemaAttribute> attributes = schemaManager.getAttributes(this.applicationType);

        // Validation runs only on the input-map path; the partial object is parsed back without
        // schema validation.
        if(this.jsonInputAsMap != null) {
            /* Validate the input. */
            schemaManager.validate(this.applicationType, jsonInputAsMap);

            /* Build the recovery instance using the input parameters and the attributes. */
            XmlRecoverApp rapInstance = createRapObject(attributes);
            return rapInstance;
        } else {
            return enhanceRapObject(attributes);
        }
    }


    @Override
    public void close() {
        // Clearing these maps is what keeps options from one build out of the next when the
        // builder is reused.
        commandOptions.clear();
        appInfoOptions.clear();
    }


    /* Generate the class using the attributes and appropriate annotations; the annotations 
     * are application specific; for example, XML annotations. */
    private Class<?> createClassDefinition(List<SchemaAttribute> schemaAttrs) {
        // Two generation steps: cglib's BeanGenerator adds a property per schema attribute on a
        // subclass of XmlRecoverApp, and ByteBuddy then subclasses that result, so the returned
        // class still casts to XmlRecoverApp.
        BeanGenerator beanGenerator = new BeanGenerator();
        /* All the rapinstances should extend XmlRecoverApp - current supported instance. */
        beanGenerator.setSuperclass(XmlRecoverApp.class);
        /* Add the fields */
        schemaAttrs.stream().forEach(schemaAttr -> {
            /* Check if the field is not present in the parent; rev1ResId, recoveryType and application
             * info may come from the base class. In other words, these fields are created by default. */
            if(!existsInClasses(schemaAttr.getName(), XmlRecover.class, XmlLinkList.class)) {
                // Each property gets the attribute's declared type, which is the type
                // convertToTargetType must produce for the later setPropertyValue calls to
                // succeed.
                beanGenerator.addProperty(schemaAttr.getName(), schemaAttr.getType());
            }
        });

        /* Create a new Class type */
        Class<?> clazz = (Class<?>)beanGenerator.createClass();
        /* Enhance class with given types of annotations - XML, JAXB etc. */
        return enhancedClassDefinition(clazz, schemaAttrs);
    }


    /* Create new instance for the given type as Java class type. */
    private XmlRecoverApp createRapObject(List<SchemaAttribute> schemaAttrs) throws SchemaProcessingException {
        Class<?> clazz = createClassDefinition(schemaAttrs);

        XmlRecoverApp recover = null;
        try {
            // Input values are applied before applyRecoveryProcessingOptions, because that step
            // reads the option maps and the items to recover that the input fills.
            recover = (XmlRecoverApp)clazz.getConstructor().newInstance();
            /* populate with the command that generates command line string */
            processInputParameters(jsonInputAsMap, recover, schemaAttrs);
            applyRecoveryProcessingOptions(recover);
        } catch (Exception exception) {
            // Any failure during population, including the runtime exception raised for an
            // unconvertible default value, is wrapped here into a SchemaProcessingException.
            throw new SchemaProcessingException("Unable to create an instance of the class.", exception);
        }

        return recover;
    }


    /**
     * Looks only at the fields each class itself declares, not inherited ones, and logs per class
     * whether the name is present.
     */
    private boolean existsInClasses(String fieldName, Class<?> ... clazzes) {
        for(Class<?> clazz : clazzes) {
            boolean response =   
                    Arrays
                    .asList(clazz.getDeclaredFields())
                    .stream()
                    .anyMatch(e -> {
                        return e.getName().equals(fieldName);
                    });

            logger.debug("The \"{}\" field exists in the parent: {}", fieldName, response);
            if(response) {
                return true;
            }
        }

        return false;
    }


    /* Tells whether the key is present in the map or in any map nested in it. */
    private boolean containsKeyInTree(Map<String, Object> map, String key) {
        if(map.containsKey(key)) {
            return true;
        }
        for(Object value : map.values()) {
            if(value instanceof Map && containsKeyInTree((Map<String, Object>)value, key)) {
                return true;
            }
        }
        return false;
    }


    /* Create a class with given annotations (for example, @XmlAccessorType, @XmlRootElement) */
    private Class<?> enhancedClassDefinition(Class<?> clazz, List<SchemaAttribute> schemaAttrs) {
        DynamicType.Builder<?> clazzBuilder = 
                new ByteBuddy()
                .subclass(clazz);

        for(AnnotationType annotationType : annotationTypes) {
            applyAnnotationToClassDef(clazzBuilder, annotationType, schemaAttrs);
        }

        /* Create the Java class instance from the generated configuration above */
        Class<?> annotatedClass = 
                clazzBuilder
                .make()
                .load(getClass().getClassLoader(), ClassLoadingStrategy.Default.WRAPPER)
                .getLoaded();

        // ClassLoadingStrategy.Default.WRAPPER defines the class in a new class loader whose
        // parent is this class's loader, so every build yields a distinct class.
        return annotatedClass;
    }


    /* Hook for applying the annotation from AnnotationType to the class definition; currently does nothing. */
    private void applyAnnotationToClassDef(
            DynamicType.Builder<?> clazzBuilder, AnnotationType annotationType, List<SchemaAttribute> schemaAttrs) {
    }

    /* Recursively iterates over the input map and fetches the information out of it. This
     * information is afterwards used to populate recovery instance for recovery. */
    private void processInputParameters(Map<String, Object> inputJsonMap, XmlRecoverApp recover, List<SchemaAttribute> schemaAttributes) throws Exception {
        for(String jsonAttrLabel : inputJsonMap.keySet()) {
            Object jsonAttrValue = inputJsonMap.get(jsonAttrLabel);
            // Nested maps are flattened by recursion; each leaf is applied together with the map
            // that directly holds it, because applyInputParameter reads the value from that map by
            // the same label.
            if(jsonAttrValue instanceof Map) {
                /* Recursively forward the map to fetch the details. */
                processInputParameters((Map<String, Object>)jsonAttrValue, recover, schemaAttributes);
            } else {
                applyInputParameter(jsonAttrLabel, inputJsonMap, recover, schemaAttributes);
            }
        }

        /* Add the missing default values */
        schemaAttributes.forEach(item -> {
            // A default is applied only at the top level, for an attribute that is absent from the
            // whole input, has a non-null default and has no command options; such a default sets
            // the property but adds nothing to the command string, since options are produced only
            // in applyInputParameter.
            if(inputJsonMap == jsonInputAsMap && !containsKeyInTree(jsonInputAsMap, item.getName()) && item.getDefaultValue() != null && !item.hasOptions()) {
                PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(recover);
                try {
                    accessor.setPropertyValue(
                            item.getName(), item.convertToTargetType(item.getDefaultValue()));
                } catch (Exception e) {
                    // The lambda cannot throw a checked exception, so the failure is rethrown as a
                    // runtime exception and wrapped again in createRapObject.
                    throw new SchemaProcessingRuntimeException(
                            "Unable to convert to target type.", e);
                }
            }
        });
    }

    /* For each of the recovery processing parameter, an appropriate value is 
     * set under a correct field into the recovery instance. In addition, 
     * a command option that can be passed to the command-line is also populated
     * against for each of the attribute. Default command options and AppInfo
     * options of the application are added as well. */
    private void applyInputParameter(String attributeName, Map<String, Object> inputJsonMap, XmlRecoverApp recover, List<SchemaAttribute> schemaAttributes) throws SchemaProcessingException, WebApiException {
        // Every attribute is scanned for the one leaf label; if none matches, the value is
        // ignored, but the default options below are still added.
        for(SchemaAttribute schemaAttr : schemaAttributes) {
            /* Marker attributes are a special type of attribute that are used
             * as help to populate the other attributes. Hence, we ignore the 
             * marker here. */ 
            if(!schemaAttr.isMarker()) {
                /* Only the attribute matching the input label is applied. */
                if(attributeName.equals(schemaAttr.getName())) {
                    // The value is read again from the map by the attribute name, which equals the
                    // label at this point.
                    Object value = schemaAttr.convertToTargetType(inputJsonMap.get(schemaAttr.getName()));
                    /* Assign value to the specified attribute of XmlRecoverApp instance. */
                    PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(recover);
                    accessor.setPropertyValue(attributeName, value);

                    logger.debug(String.format("Attribute %s is assigned with %s", attributeName, value));

                    // The converted value, not the raw input, is handed to the option
                    // transformers.
                    if(schemaAttr.hasOptions()) {
                        /* Build the command options of the attribute from its CommandOption entries in the schema. */
                        generateCommandOption(schemaAttr.getOptions(), value);
                    }

                    if(schemaAttr.hasAppInfoLabel()) {
                        /* For App Specific attributes */
                        if(schemaAttr.getAppInfoTransformer() != null) {
                            // The AppInfo transformer formats the value with a plain "%s" pattern
                            // and the result's toString is stored; buildAppSpecAttributes applies
                            // the same transformer's fromValue to reverse it.
                            CommandTransformerFactory.Transformer transformer = CommandTransformerFactory.getInstance(schemaAttr.getAppInfoTransformer());
                            /* Transform the value into its AppInfo form */
                            value = transformer.toValue("%s", value);
                        }
                        appInfoOptions.put(schemaAttr.getAppInfoLabel(), value.toString());
                    }
                }
            }
        }

        /* Default command options */
        List<String> defaults = schemaManager.getDefaultCommandOptions(applicationType);
        // Defaults go to keys 100, 101, ... in list order; with defaults ["-x", "-y"], keys 100
        // and 101 hold them. This runs for every leaf, but the same keys receive the same values
        // each time, so the map does not grow.
        IntStream stream = IntStream.range(0, defaults.size());
        stream.forEach(
                idx -> {
                    commandOptions.put(HIGH_ORDER_INDEX + idx, defaults.get(idx));
                });
        stream.close();

        /* Default AppInfo options. */
        List<String> appInfoDefaults = schemaManager.getDefaultAppInfoOptions(applicationType);
        appInfoDefaults.forEach(item -> {
            // An entry "a:b" yields label a with value b; "a" yields a with an empty value, and so
            // does any entry with more than one colon, such as "a:b:c".
            String[] vals = item.split(COLON);
            if(vals.length == 2) {
                appInfoOptions.put(vals[0], vals[1]);
            } else {
                appInfoOptions.put(vals[0], "");
            }
        });
    }


    /* Generates a command string option for the associated attribute. */
    private void generateCommandOption(CommandOption[] options, Object value) 
            throws SchemaProcessingException {
        for(CommandOption option : options) {
            /* There could be multiple options associated to the single attribute. */
            try {
                CommandTransformerFactory.Transformer transInstance = 
                        CommandTransformerFactory.getInstance(option.getTransformer());
                // The order string must parse as an int, otherwise the NumberFormatException is
                // wrapped below; two options with the same order share one key, and the later one
                // wins.
                commandOptions.put(Integer.parseInt(option.getOrder()), transInstance.toValue(option.format(), value));
            } catch(Exception e) {
                throw new SchemaProcessingException(
                        "Unable to create command options.", e);
            }
        }
    }


    /* Apply the recovery processing parameters, command string and associated setting. */
    private void applyRecoveryProcessingOptions(XmlRecoverApp recover) throws SchemaProcessingException {
        // Example: with options {1:"-a", 2:"-c x", 100:"-d"} and items to recover, the options
        // string becomes " -a -c x -d -I -", with a space before every option, the first included.
        StringBuilder commandStringBuilder = new StringBuilder();
        /* Arrange the command string in the order of the options */
        commandOptions.keySet().stream().sorted().forEach
        (order -> {
            /* Build the command option according to the associated JSON input. */
            commandStringBuilder.append(SPACE).append(commandOptions.get(order));
        });

        // The stdin switch is appended after all ordered options, and the items are joined with
        // newlines to form the stdin text.
        if(recover.getItemsToRecover() != null) {
            /* The items to be recovered are passed via standard input. */
            commandStringBuilder.append(STD_IN_OPTION);

            /* If there are multiple items, they are sent in multiple lines via standard input. */
            recover.setRecoverStdin(RecoverUtils.merge(recover.getItemsToRecover(), "\n"));
        }

        recover.setRecoverCommand(schemaManager.getCommand(applicationType));
        recover.setCliOptionForResName(schemaManager.getResourceCliOption(applicationType));
        /* Set the command string options */
        recover.setRecoverOptions(commandStringBuilder.toString());
        /* Append the AppInfo options. */
        StringBuilder appInfoStringBuilder = new StringBuilder();
        // Entries are emitted in HashMap iteration order, each ending in a semicolon, e.g.
        // "l1:v1;l2:v2;"; buildAppSpecAttributes splits on these same separators to read them
        // back.
        appInfoOptions.keySet().forEach(item -> {
            appInfoStringBuilder.append(item).append(COLON).append(appInfoOptions.get(item)).append(SEMI_COLON);
        });
        recover.setRecoverApplicationInfo(appInfoStringBuilder.toString());
    }


    private XmlRecoverApp enhanceRapObject(List<SchemaAttribute> attributes) throws SchemaProcessingException {
        Class<?> clazz = createClassDefinition(attributes);

        XmlRecoverApp enhancedRecvInstance = null;
        try {
            // A fresh generated instance is filled before parsing, because buildAppSpecAttributes
            // reads the option and application-info strings from this new instance, not from the
            // partial one.
            enhancedRecvInstance = (XmlRecoverApp)clazz.getConstructor().newInstance();
            /* These are not part of the attributes defined for an application and therefore,
             * populate it.  */
            enhancedRecvInstance.setRev1ResId(partialRecvInstance.getRev1ResId());
            enhancedRecvInstance.setRecoveryType(partialRecvInstance.getRecoveryType());
            /* Copy fields to the enhanced object */
            copyAttributes(partialRecvInstance, enhancedRecvInstance, XmlRecover.class, XmlLinkList.class);
            /* Build the attributes from information in the partial or enhanced instance. */
            buildAppSpecAttributes(enhancedRecvInstance, attributes);
        } catch(Exception exception) {
            throw new SchemaProcessingException("Unable to enhance the instance.", exception);
        }

        return enhancedRecvInstance;
    }


    /* Copies the readable fields declared in the given classes from one instance to the other */
    private void copyAttributes(XmlRecoverApp fromInstance, XmlRecoverApp toInstance, Class<?> ... klasses) throws Exception {
        for(Class<?> klass : klasses) {
            for(Field field : klass.getDeclaredFields()) {
                // Field names are treated as bean property names: a field is copied only if the
                // source exposes a readable property of that name, and the target needs a writable
                // one, otherwise setPropertyValue throws and enhanceRapObject wraps the error.
                PropertyAccessor fromAccessor = PropertyAccessorFactory.forBeanPropertyAccess(fromInstance);
                if(fromAccessor.isReadableProperty(field.getName())) {
                    Object value = fromAccessor.getPropertyValue(field.getName());
                    /* Copy to the enhanced instance */
                    PropertyAccessor toAccessor = PropertyAccessorFactory.forBeanPropertyAccess(toInstance);
                    toAccessor.setPropertyValue(field.getName(), value);
                }
            }
        }
    }


    /* Builds the application specific attributes from the recovery instance. Attributes
     * with an AppInfo label are read from the application info string, the others from
     * the command string (excluding the attributes from the parent class). */
    private void buildAppSpecAttributes(XmlRecoverApp recover, List<SchemaAttribute> attributes) throws Exception {
        // This local commandOptions hides the field of the same name: it holds the instance's
        // stored options string, not the order map.
        String commandOptions = recover.getRecoverOptions();
        for(SchemaAttribute schemaAttribute : attributes) {
            /* Excluding the fields from the parent class. */
            if(!existsInClasses(schemaAttribute.getName(), XmlRecover.class, XmlLinkList.class)) {
                PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(recover);
                if(schemaAttribute.hasAppInfoLabel()) {
                    // Each "label:value" entry is split at colons, and only the part between the
                    // first and second colon is used; entries without a colon are skipped. With
                    // "mode:full;level:2;", an attribute labelled level gets "2".
                    for(String item : recover.getRecoverApplicationInfo().split(SEMI_COLON)) {
                        if(item != null) {
                            String[] values = item.split(COLON);
                            if(values.length > 1) {
                                /*  Check if the value information is available with label. */
                                if(schemaAttribute.getAppInfoLabel().equals(values[0])) {
                                    /* Value part of the "label:value" pair */
                                    String value = values[1];
                                    if(schemaAttribute.getAppInfoTransformer() != null) {
                                        CommandTransformerFactory.Transformer<?> transformer = CommandTransformerFactory.getInstance(schemaAttribute.getAppInfoTransformer());
                                        value = transformer.fromValue("%s", value).toString();
                                    }
                                    accessor.setPropertyValue(schemaAttribute.getName(), value); 
                                }
                            }
                        }
                    }
                } else {
                    /* Values are taken from the command string; constant options are skipped. */
                    for(CommandOption option : schemaAttribute.getOptions()) {
                        // Constant options are skipped because their value does not come from the
                        // input; when several non-constant options yield a value, the last one set
                        // wins.
                        if(option != null && !Boolean.valueOf(option.getConstant())) {
                            Object value = getAssociatedValue(schemaAttribute, option, commandOptions);
                            /* The attribute is not part of the command string. */
                            if(value == null) {
                                logger.debug("{} is not part of the command string.", schemaAttribute.getName());
                            } else {
                                accessor.setPropertyValue(schemaAttribute.getName(), value);
                            }
                        }
                    }
                }
            }
        }
    }


    /* Convert the command string option back to the Java-specific type */
    private Object getAssociatedValue(SchemaAttribute attribute, CommandOption option, String commandString) 
            throws SchemaProcessingException {
        try {
            CommandTransformerFactory.Transformer<?> transInstance = 
                    CommandTransformerFactory.getInstance(option.getTransformer());
            String specificOption = 
                    fetchSpecificCommandOption(commandString, option, attribute.getDefaultValue());
            // An absent switch gives null, which leaves the property unset instead of converting
            // an empty string.
            if(specificOption == null || specificOption.isEmpty()) {
                return null;
            }
            // format(true) serves both as the prefix used to find the switch and as the pattern
            // given to fromValue to read its value.
            return transInstance.fromValue(option.format(true), specificOption);
        } catch(Exception e) {
            throw new SchemaProcessingException(
                    "Unable to create command options.", e);
        }
    }


    /* For a given command string, fetches the token of the given command option;
     * a bare switch is completed with the default value. */
    private String fetchSpecificCommandOption(String commandLine, CommandOption option, String defaultValue) {
        String token;
        // Splitting at whitespace followed by "-" breaks the line before every switch; each piece
        // is trimmed. For " -a foo -b", the tokens become "-a foo" and "-b".
        for(String part : commandLine.trim().split("\\s+(?=" + CMD_SWITCH_CHAR + ")")) {
            token = part.trim();
            String prefix = option.format(true).trim();
            // For prefix "-b", the token "-b" matches exactly and, with default value 5, "-b 5" is
            // returned; for prefix "-a", the token "-a foo" starts with it and is returned whole. The
            // first matching token wins.
            if(token.equals(prefix)) {
                /* The switch has no value of its own; use the default value */
                return String.format("%s %s", token, defaultValue);
            }
            /* The token contains the switch along with its value. */
            else if(token.startsWith(prefix)) {
                return token;
            }
        }

        // null means the switch is not in the line, which getAssociatedValue turns into no
        // property update.
        return null;
    }
}

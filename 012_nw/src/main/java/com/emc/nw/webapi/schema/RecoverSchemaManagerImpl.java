/*
 * Reads an application type's JSON schema to check request maps and to describe how request
 * attributes turn into command-line options. validate turns the input map into JSON and streams it
 * through a validating parser built from the schema. The error handler throws on the first batch
 * of problems, and validate rethrows that as a BadRequestException. getAttributes walks the parsed
 * schema's properties into SchemaAttribute objects, each with its CommandOption array. The
 * command, defaults and resource-option lookups instead re-parse the raw schema file as a Jackson
 * tree on every call. Parsed schemas are cached per type in a static map that all instances share,
 * except in dev mode.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonValue;
import javax.json.stream.JsonParser;

import org.leadpony.justify.api.JsonSchema;
import org.leadpony.justify.api.JsonValidationService;
import org.leadpony.justify.api.Problem;
import org.leadpony.justify.api.ProblemHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecoverSchemaManagerImpl implements SchemaManager {

    private static final Logger logger = LoggerFactory.getLogger(RecoverSchemaManagerImpl.class);
    private static final String API_SECTION = "api";
    private static final String TYPE = "type";
    private static final String PROPERTIES = "properties";
    private static final String TITLE = "title";
    private static final String CMD_DEFAULTS = "commandDefaults";
    private static final String BAD_SCHEMA_ERR = "Bad Schema definition is referenced.";
    private static final String SCHEMA_ACCESS_ERR = "Unable to access the application schema.";
    private static final String COMMAND = "command";
    private static final String ITEMS = "items";
    private static final String MARKER = "marker";
    private static final String CLI_OPTION = "cliOption";
    private static final String ORDER = "order";
    private static final String VALUE = "value";
    private static final String DEFAULT_VAL = "defaultValue";
    private static final String PARAM = "param";
    private static final String PREFIX = "prefix";
    private static final String DELIM = "delim";
    private static final String TRANSFORMER = "transformer";
    /**
     * The api key "readable" fills the attribute's hideOnGet flag.
     */
    private static final String HIDE_ON_GET = "readable";
    private static final String RAP_FIELD_ALIAS = "rapalias";
    private static final String INTERNAL_TYPE = "internalType";
    private static final String CONSTANT = "constant";
    private static final String OPTION = "option";
    private static final String RESOURCE_NAME_CLI_OPTION = "resourceCliOption";
    private static final String APPINFO_DEFAULTS = "appInfoLabelDefaults";
    private static final String APP_INFO_LABEL = "appInfoLabel";
    private static final String APP_INFO_TRANS =  "appInfoTransformer";
    /**
     * One validation service, shared by all instances, both reads schemas and builds validating
     * parsers.
     */
    private static JsonValidationService schemaValidationService = JsonValidationService.newInstance();
    /**
     * Parsed schemas keyed by application type, filled lazily by getSchemaDefinition; being
     * static, every instance shares the same entries.
     */
    private static Map<ApplicationType, JsonSchema> typeToSchema = new ConcurrentHashMap<>();

    @Override
    public void validate(ApplicationType appType, Map<String, Object> input)
            throws BadRequestException, SchemaProcessingException {

        // The schema is loaded before the try, so a SchemaProcessingException from loading it
        // reaches the caller as is rather than as a BadRequestException.
        JsonSchema schema = getSchemaDefinition(appType);
        String inputJson = null;
        try {
            // Jackson renders the map as JSON text so that the JSON-P validating parser can read
            // it as a stream.
            inputJson = (new ObjectMapper()).writeValueAsString(input);
            try (JsonParser parser = schemaValidationService.createParser(
                    new ByteArrayInputStream(inputJson.getBytes(StandardCharsets.UTF_8)), schema,
                    new SchemaProcessingErrorHandler())) {
                // Pulling every event is what drives validation. The handler throws
                // SchemaProcessingRuntimeException partway through the stream when problems are
                // reported, so this loop ends normally only for valid input.
                while (parser.hasNext()) {
                    parser.next();
                }
            }
        } catch (Exception e) {
            logger.debug("Input validation failed.", e);
            // Any failure, whether from serialising the map or the handler's combined problem
            // text, reaches the caller as a BadRequestException carrying that message.
            throw new BadRequestException(e.getMessage());
        }
    }

    private JsonSchema getSchemaDefinition(ApplicationType appType) throws SchemaProcessingException {
        // A cached schema is reused only while dev mode is off; otherwise the file is parsed again
        // and the cache entry is replaced.
        JsonSchema schema = typeToSchema.get(appType);
        if (schema == null || Config.getInstance().getDevModeEnabled()) {
            // In dev mode the schema is re-read on every call.
            InputStream inputStream = appType.getSchemaFileAsInputStream();
            schema = schemaValidationService.readSchema(inputStream);
            try {
                // A failure to close is only logged, because the schema has already been read by
                // then.
                inputStream.close();
            } catch (IOException e) {
                logger.error("Unable to close the schema file stream.", e);
            }
            typeToSchema.put(appType, schema);
        }
        return schema;
    }

    /**
     * Folds a batch of validation problems into one message and throws it, which stops validation
     * at the first reported batch.
     */
    private class SchemaProcessingErrorHandler implements ProblemHandler {

        @Override
        public void handleProblems(List<Problem> problems) {
            StringBuilder errorMessage = new StringBuilder();
            Stream<Problem> problemStream = problems.stream();
            
            // concatenate multiple error messages for the response.
            problemStream.forEach(problem -> {
                String problemKeyword = problem.getKeyword();
                // anyOf and oneOf failures carry per-branch problems, so they are summarised as
                // alternatives instead of using the generic message.
                if (problemKeyword != null &&
                        Arrays.asList("anyOf", "oneOf").contains(problemKeyword)) {
                    String oneOfErrorMessage = formOneOfErrorMessage(problem);
                    errorMessage.append(oneOfErrorMessage).append(' ');
                    logger.info(String.format("%s %s", oneOfErrorMessage, problem.getLocation()));
                } else {
                    // Plain problems get a leading space while branch summaries get a trailing
                    // one, so the joined text can start with a space or contain double spaces.
                    errorMessage.append(' ').append(problem.getMessage());
                    logger.info(String.format("%s %s", problem.getMessage(), problem.getLocation()));
                }
            });
            problemStream.close();
            
            // double quotes are removed from the combined error message.
            throw new SchemaProcessingRuntimeException(errorMessage.toString().replace("\"", ""));
        }
        
        // Joins the first problem of every branch with " OR "; the loop ends when getBranch runs out of branches.
        private String formOneOfErrorMessage(Problem problem) {
            StringBuilder errorMessage = new StringBuilder(32);
            String regex = "\\[(.*?)\\]";
            // The lazy pattern matches only the first bracketed segment; the text after it is
            // taken as the readable message.
            Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
            try {
                for(int i=0; true; i++){
                    String msg = "";
                    // Only the first problem of each branch is used.
                    if(problem.getBranch(i) != null) {
                        String error = problem.getBranch(i).get(0).toString();
                        Matcher matcher = pattern.matcher(error);
                        if(matcher.find())
                            msg = error.substring(matcher.end() + 1);
                        errorMessage.append(msg).append(" OR ");
                    }
                }
            } catch (Exception e) {
                // Drops the trailing four-character " OR ", so "x OR y OR " becomes "x OR y".
                return errorMessage.substring(0, errorMessage.length() - 4);
            }
        }
    }

    @Override
    public String getCommand(ApplicationType appType) throws SchemaProcessingException {
        // Reads the top-level "command" value from the raw schema file as text.
        return getProperyValue(appType, COMMAND, false);
    }

    @Override
    public List<String> getDefaultCommandOptions(ApplicationType appType) throws SchemaProcessingException {
        // Reads the top-level "commandDefaults" array; if it is absent or not an array, the result
        // is an empty list.
        return getPropertyValues(appType, CMD_DEFAULTS);
    }

    @Override
    public List<String> getDefaultAppInfoOptions(ApplicationType appType) throws SchemaProcessingException {
        return getPropertyValues(appType, APPINFO_DEFAULTS);
    }

    @Override
    public List<SchemaAttribute> getAttributes(ApplicationType appType) throws SchemaProcessingException {
        // Uses the cached parsed schema, so outside dev mode the attributes reflect the schema as
        // it was first loaded.
        JsonSchema jsonSchema = getSchemaDefinition(appType);
        List<SchemaAttribute> schemaAttrs = new ArrayList<>();
        populateAttributes(jsonSchema, schemaAttrs);
        return schemaAttrs;
    }

    /**
     * Parses the schema file afresh with Jackson on each call, separately from the cached JSON-P
     * schema. Any read or parse failure becomes a SchemaProcessingException with the access
     * message.
     */
    private JsonNode getSchemaAsJsonNode(ApplicationType appType) throws SchemaProcessingException {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode root = null;
        try {
            root = mapper.readTree(appType.getSchemaFileAsInputStream());
            if (null == root) {
                throw new SchemaProcessingException(SCHEMA_ACCESS_ERR);
            }
            return root;
        } catch (IOException e) {
            throw new SchemaProcessingException(SCHEMA_ACCESS_ERR, e);
        }
    }

    private void populateAttributes(JsonSchema schema, List<SchemaAttribute> attributes) {

        // Only this schema's own top-level properties are read; a schema without properties adds
        // nothing.
        JsonValue props = schema.toJson().asJsonObject().get(PROPERTIES);
        if(props == null) {
            return;
        }
        boolean[] subschemasWalked = {false};
        props.asJsonObject().forEach((k, v) -> {
            // A property with a title counts as an attribute definition. Any failure while
            // extracting it, including InternalServerErrorException for a bad definition, is
            // wrapped as a runtime exception because the lambda cannot throw checked exceptions.
            if (v.asJsonObject().containsKey(TITLE)) {
                try {
                    SchemaAttribute schemaDef = extractSchemaDefinition(k, v);
                    if (schemaDef != null) {
                        attributes.add(schemaDef);
                    }
                } catch (Exception e) {
                    throw new SchemaProcessingRuntimeException("Unable to extract attribute definition.", e);
                }
            } else if (!subschemasWalked[0]) {
                // The first property without a title sends the walk into the untitled subschemas
                // that declare properties, and their attributes are collected recursively into the
                // same list.
                subschemasWalked[0] = true;
                Stream<JsonSchema> stream = schema.getSubschemas();
                try {
                    stream.forEach(s -> {
                        if (s.title() == null && s.containsKeyword(PROPERTIES)) {
                            populateAttributes(s, attributes);
                        }
                    });
                } finally {
                    // The subschema stream is closed even when the recursion throws.
                    stream.close();
                }
            }
        });
    }

    private SchemaAttribute extractSchemaDefinition(String attrName, JsonValue json) throws Exception {
        if (json == null) {
            return null;
        }
        JsonObject jObj = json.asJsonObject();

        // type, title and api are all required; a single missing key aborts the whole attribute
        // walk.
        if (!(Arrays.asList(TYPE, TITLE, API_SECTION).stream().allMatch(k -> jObj.containsKey(k)))) {
            logger.debug("Bad schema referenced. Missing mandatory properties for the attribute {}.", attrName);
            throw new InternalServerErrorException(BAD_SCHEMA_ERR);
        }
        JsonValue api = jObj.get(API_SECTION);
        // An api section with no keys is rejected in the same way.
        if (api.asJsonObject().keySet().isEmpty()) {
            logger.debug("Bad schema referenced. Empty API properties for the attribute {}.", attrName);
            throw new InternalServerErrorException(BAD_SCHEMA_ERR);
        }
        SchemaAttribute attribute = new SchemaAttribute();
        attribute.setName(attrName);
        JsonValue val = jObj.get(TYPE);
        if (val != null) {
            // classOf falls back to String.class for any name it does not map.
            Class<?> type = ClassForJsonType.classOf(val.toString().replaceAll("\"", ""));
            attribute.setType(type);
            if (type == List.class) {
                // For list types the element type comes from items.type, so an items section is
                // then required.
                String subType = jObj.get(ITEMS).asJsonObject().get(TYPE).toString().replaceAll("\"", "");
                attribute.setSubType(ClassForJsonType.classOf(subType));
            }
        }
        val = api.asJsonObject().get(DEFAULT_VAL);
        if (val != null) {
            // A JSON string prints with its quotes, which are stripped here: the value "abc"
            // prints as "\"abc\"" and is stored as abc.
            attribute.setDefaultValue(val.toString().replaceAll("\"", ""));
        }
        val = api.asJsonObject().get(APP_INFO_LABEL);
        if (val != null) {
            attribute.setAppInfoLabel(val.toString().replaceAll("\"", ""));
        }
        val = api.asJsonObject().get(APP_INFO_TRANS);
        if (val != null) {
            attribute.setAppInfoTransformer(val.toString().replaceAll("\"", ""));
        }
        val = api.asJsonObject().get(MARKER);
        if (val != null) {
            // Boolean.valueOf on the JSON text gives true only for a bare JSON true. A quoted
            // "true" keeps its quotes and yields false.
            attribute.setMarker(Boolean.valueOf(val.toString()));
        }

        // Always sets an options array, even when cliOption is missing.
        assignCommandOptions(api.asJsonObject().get(CLI_OPTION), attribute);

        val = api.asJsonObject().get(HIDE_ON_GET);
        if (val != null) {
            attribute.setHideOnGet(Boolean.valueOf(val.toString()));
        }

        val = api.asJsonObject().get(RAP_FIELD_ALIAS);
        if (val != null) {
            // The alias is stored as the value's JSON text.
            attribute.setRapField(val.toString());
        }
        val = api.asJsonObject().get(INTERNAL_TYPE);
        if (val != null) {
            // Only the presence of internalType matters: whatever its value, the attribute maps to
            // XmlEnumRecoverType.
            attribute.setInternalType(XmlEnumRecoverType.class);
        }
        return attribute;
    }

    // Each option key is read from the array entry itself or, failing that, from its nested "value" object.
    private void assignCommandOptions(JsonValue val, SchemaAttribute attribute) throws SchemaProcessingException {
        // A missing, non-array or empty cliOption all give an empty array, so getOptions is never
        // null for attributes built here while hasOptions is false.
        if (val == null || val.getValueType() != JsonValue.ValueType.ARRAY || val.asJsonArray().isEmpty()) {
            attribute.setOptions(new CommandOption[0]);
            return;
        }
        List<CommandOption> optionList = new ArrayList<>();
        JsonArray array = val.asJsonArray();
        for (JsonValue arrayValue : array) {
            CommandOption option = new CommandOption();
            // Only these keys are copied, each as its JSON text, so strings keep their quotes. For
            // example, {"order":2,"value":{"option":"-a"}} yields order 2 and option "-a" with the
            // quotes included.
            for(String key: Arrays.asList(OPTION, ORDER, PREFIX, DELIM, TRANSFORMER, PARAM,
                                          CONSTANT)) {
                val = arrayValue.asJsonObject().get(key);
                if (val != null && val.toString() != null) {
                    option.setAttribute(key, val.toString());
                } else {
                    val = arrayValue.asJsonObject().get(VALUE);
                    if (val == null) {
                        // With no nested value object, this key stays unset and the next key is
                        // tried.
                        continue;
                    }
                    // The nested value must be a JSON object, otherwise asJsonObject throws.
                    val = val.asJsonObject().get(key);
                    if (val != null && val.toString() != null) {
                        option.setAttribute(key, val.toString());
                    }
                }
            }
            // Options keep the order of the array.
            optionList.add(option);
        }
        attribute.setOptions(optionList.toArray(new CommandOption[optionList.size()]));
    }

    /**
     * Maps JSON schema type names to Java classes; integer, object and unknown names all fall back
     * to String.
     */
    private enum ClassForJsonType {
        STRING("string", String.class), NUMBER("number", Number.class), BOOLEAN("boolean", Boolean.class), ARRAY("array",
                List.class);

        private String type;
        private Class<?> clazz;

        private ClassForJsonType(String type, Class<?> clazz) {
            this.type = type;
            this.clazz = clazz;
        }

        public static Class<?> classOf(String type) {
            Optional<ClassForJsonType> item = Arrays.asList(ClassForJsonType.values()).stream()
                    .filter(c -> c.type.equals(type)).findAny();
            return item.isPresent() ? item.get().clazz : String.class;
        }
    }

    @Override
    public String getResourceCliOption(ApplicationType appType) throws SchemaProcessingException {
        // Passes ignoreIfMissing as true, so an absent resourceCliOption is tolerated.
        return getProperyValue(appType, RESOURCE_NAME_CLI_OPTION, true);
    }

    private String getProperyValue(ApplicationType appType, String propertyName, boolean ignoreIfMissing)
            throws SchemaProcessingException {
        JsonNode rootNode = getSchemaAsJsonNode(appType);

        JsonNode node = rootNode.path(propertyName);
        if (!ignoreIfMissing && (null == node || node.isMissingNode())) {
            throw new SchemaProcessingException(
                    String.format("Invalid schema definition. \"%s\" is missing in the schema definition.",
                            propertyName));
        }
        // Jackson's asText gives the node's textual form, so a number 3 becomes "3".
        return node.asText();
    }

    private List<String> getPropertyValues(ApplicationType appType, String propertyName)
            throws SchemaProcessingException {
        JsonNode rootNode = getSchemaAsJsonNode(appType);
        JsonNode defaults = rootNode.path(propertyName);

        // Only an array is read; a missing key or any other type yields an immutable empty list.
        if (null != defaults && defaults.isArray()) {

            List<String> commands = new ArrayList<>();
            for (Iterator<JsonNode> iter = defaults.elements(); iter.hasNext();) {
                JsonNode item = iter.next();
                // Every element must be a JSON string, and a number such as 5 fails the whole
                // lookup rather than being converted.
                if (!item.isTextual()) {
                    throw new SchemaProcessingException("Invalid schema definition. Defaults should be represented as text.");
                }
                commands.add(item.asText());
            }
            return commands;
        } else {
            return Collections.<String> emptyList();
        }
    }
}

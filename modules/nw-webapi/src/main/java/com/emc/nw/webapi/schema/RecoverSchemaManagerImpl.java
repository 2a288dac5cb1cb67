/*
 * Validates REST request bodies against a per-application JSON schema and reads command-building
 * metadata out of that same schema. Validation and attribute extraction use a Justify JsonSchema.
 * That schema is read once per application type and kept in a static cache. The command, the
 * default options and the resource option are instead read by reparsing the schema file with
 * Jackson on every call. getAttributes turns the schema's properties into SchemaAttribute objects
 * and records the request's string values on them. It then applies allOf if/then overrides whose
 * conditions mention those values, wrapping errors raised inside lambdas in
 * SchemaProcessingRuntimeException because the callbacks cannot throw checked exceptions.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;
import javax.json.stream.JsonParser;

import org.leadpony.justify.api.JsonSchema;
import org.leadpony.justify.api.JsonValidationService;
import org.leadpony.justify.api.Problem;
import org.leadpony.justify.api.ProblemHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Schema manager for recover REST APIs. Implements methods to validate the
 * given JSON input against schema and stores the attribute definitions extracted
 * from the schema.
 */
public class RecoverSchemaManagerImpl implements SchemaManager {

    private static final Logger logger = LoggerFactory.getLogger(RecoverSchemaManagerImpl.class);

    /**
     * Keys looked up in the schema; the api key names the per-attribute object holding
     * defaultValue, cliOption, stdIn and the other command-mapping settings read by
     * extractSchemaDefinition.
     */
    private static final String API_SECTION = "api";
    private static final String TYPE = "type";
    private static final String PROPERTIES = "properties";
    private static final String TITLE = "title";
    /**
     * Top-level schema array of objects with order and option, read by getDefaultCommandOptions.
     */
    private static final String CMD_DEFAULTS = "commandDefaults";
    private static final String BAD_SCHEMA_ERR = "Bad Schema definition is referenced.";
    private static final String SCHEMA_ACCESS_ERR = "Unable to access the application schema.";
    private static final String COMMAND = "command";
    private static final String ITEMS = "items";
    private static final String MARKER = "marker";
    private static final String STDIN = "stdIn";
    private static final String CLI_OPTION = "cliOption";
    private static final String ORDER = "order";
    /**
     * Nested object inside a cliOption entry that assignCommandOptions falls back to when a key is
     * not on the entry itself.
     */
    private static final String VALUE = "value";
    private static final String DEFAULT_VAL = "defaultValue";
    private static final String PARAM = "param";
    private static final String PREFIX = "prefix";
    private static final String DELIM = "delim";
    private static final String TRANSFORMER="transformer";
    private static final String HIDE_ON_GET="hideOnGet";
    private static final String RAP_FIELD_ALIAS = "rapalias";
    private static final String INTERNAL_TYPE = "internalType";
    private static final String CONSTANT = "constant";
    private static final String OPTION = "option";
    private static final String RESOURCE_NAME_CLI_OPTION = "resourceCliOption";
    private static final String APPINFO_DEFAULTS = "appInfoLabelDefaults";
    private static final String APP_INFO_LABEL = "appInfoLabel";
    private static final String APP_INFO_TRANS = "appInfoTransformer";
    private static final String IF = "if";
    private static final String THEN = "then";
    private static final String ALLOF = "allOf";
    private static final String REQUIRED = "required";
    /**
     * Single service instance used both to read schemas and to create validating parsers.
     */
    private static JsonValidationService schemaValidationService = JsonValidationService.newInstance();
    /**
     * Parsed schemas keyed by application type, filled lazily by getSchemaDefinition and shared by
     * all instances because it is static.
     */
    private static Map<ApplicationType, JsonSchema> typeToSchema = Collections.synchronizedMap(new HashMap<>());

    /**
     * @see com.emc.nw.webapi.schema.SchemaManager#validate(ApplicationType,
     * java.util.Map)
     */
    @Override
    public void validate(ApplicationType type, Map<String, Object> inputMap)
        throws BadRequestException, SchemaProcessingException {
        // Resolved outside the try, so schema-loading failures are not turned into
        // BadRequestException.
        JsonSchema schema = getSchemaDefinition(type);
        String inputJson = null;
        try {
            // The map is serialized back to JSON text because Justify validates a stream of JSON
            // rather than a Java map.
            inputJson = new ObjectMapper().writeValueAsString(inputMap);

            // Validation happens as the parser is advanced; on any problem
            // SchemaProcessingErrorHandler throws, which ends the loop early.
            try (JsonParser parser = schemaValidationService.createParser(
                new ByteArrayInputStream(inputJson.getBytes(StandardCharsets.UTF_8)), schema,
                new SchemaProcessingErrorHandler())) {
                // Every event must be consumed, otherwise later parts of the document are never
                // checked.
                while (parser.hasNext()) {
                    parser.next();
                }
            }
        } catch (Exception e) {
            logger.debug("Input validation failed.", e);
            // Any failure, including serialization errors and the handler's combined problem
            // message, reaches the caller as a bad request carrying that message.
            throw new BadRequestException(e.getMessage());
        }

    }

    /**
     * Gets Json schema definition for the given REST application type. If
     * schema is already processed and cache, then cached schema is returned
     * back.
     */
    private JsonSchema getSchemaDefinition(ApplicationType type) throws SchemaProcessingException {
        JsonSchema schema = typeToSchema.get(type);
        // With dev mode on, the file is reread on every call and the cache entry replaced, so
        // schema edits take effect without a restart.
        if (schema == null || Config.getInstance().getDevModeEnabled()) {
            InputStream stream = type.getSchemaFileAsInputStream();
            schema = schemaValidationService.readSchema(stream);

            // A close failure is only logged; the schema has already been read and is still
            // cached.
            try {
                stream.close();
            } catch (IOException e) {
                logger.error("Unable to close the schema file stream.", e);
            }
            typeToSchema.put(type, schema);
        }
        return schema;
    }

    /**
     * Gets the command as defined in the schema file.
     */
    @Override
    public String getCommand(ApplicationType type) throws SchemaProcessingException {
        return getProperyValue(type, COMMAND, false);
    }

    /**
     * Gets the list of default parameter value definitions and their position
     * on the command line as defined in the schema file.
     */
    @Override
    public Map<Integer, String> getDefaultCommandOptions(ApplicationType type) throws SchemaProcessingException {
        // Empty when commandDefaults is absent or not an array, which gives an empty map.
        List<JsonNode> nodes = getPropertyNodes(type, CMD_DEFAULTS);

        Map<Integer, String> items = new HashMap<>();
        // Each entry becomes order mapped to option text, so [{"order":2,"option":"-p"}] yields
        // {2=-p}; a later entry with the same order replaces an earlier one.
        nodes.stream().forEach(node -> {
            JsonNode item = node.get(OPTION);
            if(!item.isTextual()) {
                // Unchecked because the lambda cannot throw SchemaProcessingException.
                throw new SchemaProcessingRuntimeException("Invalid schema definition. Defaults should be represented as text.");
            }
            items.put(node.get(ORDER).asInt(), item.asText());
        });
        return items;
    }
    
    /**
     * Each element of the appInfoLabelDefaults array as text; empty when the key is absent or not
     * an array.
     */
    @Override
    public List<String> getDefaultAppInfoOptions(ApplicationType type) throws SchemaProcessingException {
        return getPropertyValues(type, APPINFO_DEFAULTS);
    }

    /**
     * Gets the list of attribute definitions as defined in the schema file.
     */
    @Override
    public List<SchemaAttribute> getAttributes(ApplicationType type, Map<String, Object> jsonInput)
        throws SchemaProcessingException {

        JsonSchema jsonSchema = getSchemaDefinition(type);
        List<SchemaAttribute> schemaAttrs = new ArrayList<>();

        // jsonInput may be null, in which case no request values are recorded and no allOf
        // override can match.
        populateAttributes(jsonSchema, schemaAttrs, jsonInput);
        return schemaAttrs;
    }
    
    /**
     * Parses the schema file with Jackson on every call, independent of the Justify cache; a null
     * tree is reported as the same access error as an IOException.
     */
    private JsonNode getSchemaAsJsonNode(ApplicationType type) throws SchemaProcessingException {

        ObjectMapper mapper = new ObjectMapper();
        JsonNode root = null;

        try {
            root = mapper.readTree(type.getSchemaFileAsInputStream());
            if (null == root) {
                throw new SchemaProcessingException(SCHEMA_ACCESS_ERR);
            }
            return root;
        } catch (IOException e) {
            throw new SchemaProcessingException(SCHEMA_ACCESS_ERR, e);
        }
    }

    /**
     * Builds and populates the attribute definition from schema file into the
     * given schemaAttrs list. This method is invoked recursively as the
     * attribute definitions are nesed under multiple levels.
     */
    private void populateAttributes(JsonSchema schema, List<SchemaAttribute> attributes,
        Map<String, Object> jsonInput) throws SchemaProcessingException {

        // Only the properties keyword of this schema level is examined; a level without it
        // contributes nothing, and its allOf is not processed either.
        JsonValue attributesNode = schema.toJson().asJsonObject().get(PROPERTIES);
        if (attributesNode == null) {
            return;
        }

        final boolean[] subschemasScanned = {false};
        attributesNode.asJsonObject().forEach((name, value) -> {
            // A titled property is a leaf attribute; untitled properties are treated as grouping
            // levels.
            if (value.asJsonObject().containsKey(TITLE)) {
                SchemaAttribute schemaDef;
                try {
                    schemaDef = extractSchemaDefinition(name, value);
                    if (schemaDef != null) {
                        // Only string request values are captured into jsonVal; numbers, booleans
                        // and lists leave it null.
                        if (jsonInput != null){
                            Object val= jsonInput.get(schemaDef.getName());
                            if(val != null && val instanceof  String) {
                                schemaDef.setJsonVal((String) jsonInput.get(schemaDef.getName()));
                            }
                        }

                        attributes.add(schemaDef);
                    }
                } catch (Exception exception) {
                    throw new SchemaProcessingRuntimeException("Unable to extract attribute definition.", exception);
                }
            } else if (!subschemasScanned[0]) {
                // For the first untitled property, the direct subschemas of the current schema are
                // scanned once, and each untitled one that has properties is walked recursively
                // into the same list.
                subschemasScanned[0] = true;
                Stream<JsonSchema> stream = schema.getSubschemas();
                try {
                    stream.forEach(item -> {
                        if (item.title() == null && item.containsKeyword(PROPERTIES)) {
                            try {
                                populateAttributes(item, attributes, jsonInput);
                            } catch (Exception e) {
                                throw new SchemaProcessingRuntimeException("Unable to extract attribute definition.", e);
                            }
                        }
                    });
                } finally {
                    // Closed in finally so the subschema stream is released even when the
                    // recursion throws.
                    stream.close();
                }
            }
        });

        // allOf is handled after all properties of this level are collected, since its conditions
        // test the jsonVal values recorded above.
        JsonArray attrvals =  (JsonArray) schema.toJson().asJsonObject().get(ALLOF);
        if ( attrvals != null) {
            processModifyAttributes(attrvals, attributes);
        }
    }

    /**
     * Applies each allOf entry that has both an if clause and then.properties; when
     * isUpdateRequired finds a match, the then properties override settings on attributes already
     * in the list, and entries lacking either part are skipped.
     */
    private void processModifyAttributes(JsonArray attrvals, List<SchemaAttribute>attributes)
            throws SchemaProcessingException {
       attrvals.forEach(jsonVal -> {
            JsonValue attributesOfIf = jsonVal.asJsonObject().get(IF);
           if(attributesOfIf == null) {
                return;
           }

           JsonValue thenVal = jsonVal.asJsonObject().get(THEN);
           if(thenVal == null) {
                return;
           }
           JsonValue attributesOfThen =  thenVal.asJsonObject().get(PROPERTIES);
           if(attributesOfThen == null) {
                return;
           }

            if(isUpdateRequired(attributesOfIf, attributes)) {
                modifySchemaAttributes (attributesOfThen.asJsonObject(), attributes);
            }
        });
    }

    /**
     * Matches each then property to attributes of the same name and overrides only stdIn,
     * appInfoTransformer and the existing command options' cliOption settings; any other key is
     * ignored.
     */
    private void modifySchemaAttributes(JsonObject jsonAttrs, List<SchemaAttribute> attributes) {
       jsonAttrs.forEach((key, jsonval) -> {
           for(SchemaAttribute schemaAttr : attributes) {
               if (key.equals(schemaAttr.getName())) {
                   jsonval.asJsonObject().forEach((name, val) -> {
                        if(name.equals(STDIN)) {
                            // Boolean.valueOf on the JSON text gives true only for the literal
                            // true.
                            schemaAttr.setStdIn(Boolean.valueOf(val.toString()));
                        }
                        if(name.equals(APP_INFO_TRANS)) {
                            // toString of a JSON string keeps its quotes, so they are stripped:
                            // "pipe" becomes pipe.
                            schemaAttr.setAppInfoTransformer(val.toString().replaceAll("\"", ""));
                        }
                       if(name.equals(CLI_OPTION)) {
                           try {
                               // Only options already built by assignCommandOptions are updated;
                               // none are added.
                               updateCliOptions(val.asJsonArray(), schemaAttr.getOptions());
                           } catch(Exception e) {
                               throw new SchemaProcessingRuntimeException("Unable to extract attribute definition.", e);
                           }
                       }

                    });
               }
           }
       });
    }

    /**
     * Every JSON entry is applied to every existing option, so when two entries both set stdIn all
     * options end up with the second entry's value; values are stored as raw JSON text, so strings
     * keep their quotes.
     */
    private void updateCliOptions(JsonArray jsonCliOptions, CommandOption[] clioptions)
            throws SchemaProcessingException {
        for(JsonValue jsonOption : jsonCliOptions) {
            for (CommandOption option : clioptions) {
                for (String item : Arrays.asList(STDIN, TRANSFORMER)) {
                    JsonValue optonVal = jsonOption.asJsonObject().get(item);
                    if (optonVal != null) {
                        option.setAttribute(item, optonVal.toString());
                    }
                }
            }
        }
    }

    /**
     * Matches by condition constant: for if.properties {"mode":{"const":"pipe"}} and an attribute
     * mode whose jsonVal is pipe, the override applies. A match on any one attribute is enough.
     */
    private boolean isUpdateRequired(JsonValue attributesOfIf, List<SchemaAttribute> attributes) {
        JsonValue jsonAttrs =attributesOfIf.asJsonObject().get(PROPERTIES);
        if (jsonAttrs == null) {
            return false;
        }

        for(SchemaAttribute schemaAttr : attributes) {
            JsonValue condition = jsonAttrs.asJsonObject().get(schemaAttr.getName());
            if (schemaAttr.getJsonVal() != null && condition != null
                    && condition.getValueType() == JsonValue.ValueType.OBJECT) {
                JsonValue constVal = condition.asJsonObject().get("const");
                if (constVal instanceof JsonString
                        && ((JsonString) constVal).getString().equals(schemaAttr.getJsonVal())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the schema attribute definition from the given JSON schema
     * attribute definition.
     *
     * @param attributeName the name of the attribute to be processed.
     * @param jsonValue the JSON schema node for the respective attribute.
     */
    private SchemaAttribute extractSchemaDefinition(String attributeName, JsonValue jsonValue) throws Exception {

        if (jsonValue == null) {
            return null;
        }

        JsonObject jsonObject = jsonValue.asJsonObject();
        // type, title and api are all mandatory, and api must have at least one key; a schema that
        // breaks either rule is a server error, not a bad request.
        if (!Arrays.asList(TYPE, TITLE, API_SECTION).stream().allMatch(key -> jsonObject.containsKey(key))) {
            logger.debug("Bad schema referenced. Missing mandatory properties for the attribute {}.", attributeName);
            throw new InternalServerErrorException(BAD_SCHEMA_ERR);
        }

        JsonValue apiValue = jsonObject.get(API_SECTION);
        if (apiValue.asJsonObject().keySet().isEmpty()) {
            logger.debug("Bad schema referenced. Empty API properties for the attribute {}.", attributeName);
            throw new InternalServerErrorException(BAD_SCHEMA_ERR);
        }

        SchemaAttribute attribute = new SchemaAttribute();
        attribute.setName(attributeName);
        JsonValue value = jsonObject.get(TYPE);
        if (value != null) {
            // The JSON type text is unquoted before lookup, so "array" becomes array and maps to
            // List.
            Class<?> type = ClassForJsonType.classOf(value.toString().replaceAll("\"", ""));
            attribute.setType(type);
            if (type == List.class) {
                JsonValue items = jsonObject.get(ITEMS);
                if (items == null) {
                    logger.debug("Missing items property in schema file.");
                    throw new InternalServerErrorException(BAD_SCHEMA_ERR);
                }

                // items must be a non-empty array; only its first element's type sets the list's
                // subtype.
                JsonArray itemArray = items.asJsonArray();
                if (itemArray == null || itemArray.isEmpty()) {
                    logger.debug("Missing items property values in schema file.");
                    throw new InternalServerErrorException(BAD_SCHEMA_ERR);
                }

                JsonValue subType = itemArray.get(0).asJsonObject().get(TYPE);
                attribute.setSubType(ClassForJsonType.classOf(subType.toString().replaceAll("\"", "")));
            }
        }

        // The api settings below are all optional; quotes are stripped from string settings, and
        // flags use Boolean.valueOf, so only true enables them.
        value = apiValue.asJsonObject().get(DEFAULT_VAL);
        if (value != null) {
            attribute.setDefaultValue(value.toString().replaceAll("\"", ""));
        }
        
        value = apiValue.asJsonObject().get(APP_INFO_LABEL);
        if (value != null) {
            attribute.setAppInfoLabel(value.toString().replaceAll("\"", ""));
        }

        value = apiValue.asJsonObject().get(APP_INFO_TRANS);
        if(value != null) {
            attribute.setAppInfoTransformer(value.toString().replaceAll("\"", ""));
        }
        value = apiValue.asJsonObject().get(MARKER);
        if (value != null) {
            attribute.setMarker(Boolean.valueOf(value.toString()));
        }
        // Always called, so options is set to an empty array when cliOption is missing.
        assignCommandOptions(apiValue.asJsonObject().get(CLI_OPTION), attribute);

        value = apiValue.asJsonObject().get(STDIN);
        if (value != null) {
            attribute.setStdIn(Boolean.valueOf(value.toString()));
        }
        value = apiValue.asJsonObject().get(HIDE_ON_GET);
        if(value != null) {
            attribute.setHideOnGet(Boolean.valueOf(value.toString()));;
        }

        // Stored as raw JSON text, without stripping quotes.
        value = apiValue.asJsonObject().get(RAP_FIELD_ALIAS);
        if(value != null) {
            attribute.setRapField(value.toString());
        }

        // Presence alone selects XmlEnumRecoverType; the value itself is not read.
        value = apiValue.asJsonObject().get(INTERNAL_TYPE);
        if(value != null) {
            attribute.setInternalType(XmlEnumRecoverType.class);
        }

        return attribute;
    }

    /**
     * Adds command option settings to the given attribute.
     *
     * @param value represents the JSON value for the respective command option
     * properties.
     * @param attribute to which the command options are to be set.
     */
    private void assignCommandOptions(JsonValue value, SchemaAttribute attribute) throws SchemaProcessingException {
        // A missing, non-array or empty cliOption yields a zero-length array, so hasOptions
        // reports false rather than failing on null.
        if (value == null || value.getValueType() != JsonValue.ValueType.ARRAY || value.asJsonArray().isEmpty()) {
            attribute.setOptions(new CommandOption[0]);
            return;
        }

        List<CommandOption> optionList = new ArrayList<>();
        JsonArray options = value.asJsonArray();
        for (JsonValue jsonValue : options) {
            CommandOption option = new CommandOption();
            // Each key is taken from the entry itself or else from its nested value object;
            // {"order":1,"value":{"option":"-x"}} gives order 1 and option "-x" with its quotes,
            // since values are stored as raw JSON text.
            for (String item : Arrays.asList(OPTION, ORDER, STDIN, PREFIX, DELIM, TRANSFORMER, PARAM, CONSTANT)) {
                // Reuses the parameter variable; the original cliOption value is not needed once
                // the array has been taken.
                value = jsonValue.asJsonObject().get(item);
                if (value == null || value.toString() == null) {
                    value = jsonValue.asJsonObject().get(VALUE);
                    if (value != null) {
                        value = value.asJsonObject().get(item);
                        if(value != null && value.toString() != null) {
                            option.setAttribute(item, value.toString());
                        }
                    }
                } else {
                    option.setAttribute(item, value.toString());
                }
            }
            optionList.add(option);
        }
        attribute.setOptions(optionList.toArray(new CommandOption[optionList.size()]));
    }

    /**
     * Represents JSON type.
     */
    private enum ClassForJsonType {
        STRING("string", String.class),
        NUMBER("number", Number.class),
        BOOLEAN("boolean", Boolean.class),
        ARRAY("array", List.class);

        private String type;
        private Class<?> clazz;

        private ClassForJsonType(String type, Class<?> clazz) {
            this.type = type;
            this.clazz = clazz;
        }

        /**
         * Any type not listed, such as integer or object, falls back to String.
         */
        public static Class<?> classOf(String type) {
            Optional<ClassForJsonType> item = Arrays.asList(ClassForJsonType.values()).stream()
                .filter(value -> value.type.equals(type)).findAny();
            return item.isPresent() ? item.get().clazz : String.class;
        }
    }

    /**
     * Gets resource name CLI option to use it in the command.
     */
    @Override
    public String getResourceCliOption(ApplicationType type) throws SchemaProcessingException {
        // Optional key: null is returned when the schema has no resourceCliOption.
        return getProperyValue(type, RESOURCE_NAME_CLI_OPTION, true);
    }


    private String getProperyValue(ApplicationType type, String name, boolean ignoreIfMissing)
        throws SchemaProcessingException {

        // path returns MissingNode rather than null for an absent key, which is how absence is
        // detected below.
        JsonNode node = getSchemaAsJsonNode(type).path(name);
        if (! ignoreIfMissing && node instanceof MissingNode) {
            throw new SchemaProcessingException(
                String.format("Invalid schema definition. \"%s\" is missing in the schema definition." , name));
        }

        if (node instanceof MissingNode) {
            return null;
        }

        return node.asText();
    }

    private List<String> getPropertyValues(ApplicationType type, String name) throws SchemaProcessingException {
        List<JsonNode> defaults = getPropertyNodes(type, name);

        if (null == defaults || defaults.isEmpty()) {
            return Collections.emptyList();
        }

        // Each array element is converted with asText, in array order.
        return defaults.stream().map(t -> t.asText()).collect(Collectors.toList());
    }

    private List<JsonNode> getPropertyNodes(ApplicationType type, String name) throws SchemaProcessingException {

        JsonNode node = getSchemaAsJsonNode(type).path(name);
        // A missing key or a non-array value gives an empty list rather than an error.
        if (null == node || ! node.isArray()) {
            return Collections.emptyList();
        }

        List<JsonNode> commands = new ArrayList<>();
        for (Iterator<JsonNode> iter = node.elements(); iter.hasNext(); ) {
            JsonNode item = iter.next();
            commands.add(item);
        }
        return commands;
    }

    /**
     * Called by the validating parser with the problems it found; it folds them into one message
     * and always throws, which stops validate, where the exception becomes a BadRequestException.
     */
    private static class SchemaProcessingErrorHandler implements ProblemHandler {
        @Override
        public void handleProblems(List<Problem> problems) {
            StringBuilder errorMessage = new StringBuilder();
            Stream<Problem> stream = problems.stream();
            stream.forEach(problem -> {
                String keyword = problem.getKeyword();
                // anyOf and oneOf problems are summarized as their alternatives' messages joined
                // with OR, instead of the generic message.
                if (keyword != null && Arrays.asList("anyOf", "oneOf").contains(keyword)) {
                    String oneOfErrorMessage = formOneOfErrorMessage(problem);
                    errorMessage.append(oneOfErrorMessage).append(' ');
                    logger.info(String.format("%s %s", oneOfErrorMessage, problem.getLocation()));
                } else {
                    errorMessage.append(' ').append(problem.getMessage());
                    logger.info(String.format("%s %s", problem.getMessage(), problem.getLocation()));
                }
            });

            stream.close();
            // All double quotes are removed from the final message.
            throw new SchemaProcessingRuntimeException(errorMessage.toString().replace("\"", ""));
        }
        
        /**
         * Joins the first problem of each branch with " OR "; the loop ends
         * when looking up a branch past the last one throws.
         */
        private String formOneOfErrorMessage(Problem problem) {
            StringBuilder errorMessage = new StringBuilder(32);
            String regex = "\\[(.*?)\\]";
            Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
            int i = 0;
            while (true) {
                try {
                    String msg = "";
                    if (problem.getBranch(i) != null) {
                        String error = problem.getBranch(i).get(0).toString();
                        Matcher matcher = pattern.matcher(error);
                        // Keeps only what follows the first [..] group and the character after it;
                        // without a bracket the branch contributes an empty entry.
                        if (matcher.find()) {
                            msg = error.substring(matcher.end() + 1);
                        }
                        errorMessage.append(msg).append(" OR ");
                    }
                    i++;
                } catch (Exception exception) {
                    // Drops the trailing " OR " (four characters) appended after the last branch.
                    return errorMessage.substring(0, errorMessage.length() - 4);
                }
            }
        }
    }
}

/*
 * Supplies the ObjectMapper that reads and writes the API models. The models name their JSON
 * fields with jakarta XmlElement/XmlAttribute annotations, so the mapper reads those annotations
 * (Jackson's own, such as JsonIgnore and JsonPropertyOrder, take precedence), leaves null
 * properties out and writes dates as ISO-8601 text. An empty JSON array is read as no value (null),
 * as an XML body without the element: clients send their unset lists as [], and the models' checks
 * of read-only attributes test for null. Registered as a JAX-RS provider, and used directly where a
 * resource parses a body itself.
 */
package com.emc.nw.webapi;

import java.io.IOException;
import java.lang.reflect.Array;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.std.DelegatingDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.ArrayType;
import com.fasterxml.jackson.module.jakarta.xmlbind.JakartaXmlBindAnnotationModule;

import jakarta.ws.rs.ext.ContextResolver;
import jakarta.ws.rs.ext.Provider;

@Provider
public class CustomJacksonObjectMapperProvider implements ContextResolver<ObjectMapper> {

    private final ObjectMapper mapper;

    public CustomJacksonObjectMapperProvider() {
        JakartaXmlBindAnnotationModule module = new JakartaXmlBindAnnotationModule();
        module.setPriority(JakartaXmlBindAnnotationModule.Priority.SECONDARY);
        mapper = new ObjectMapper();
        mapper.registerModule(module);
        SimpleModule emptyArrays = new SimpleModule();
        emptyArrays.setDeserializerModifier(new BeanDeserializerModifier() {
            @Override
            public JsonDeserializer<?> modifyArrayDeserializer(DeserializationConfig config, ArrayType valueType,
                    BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
                return new EmptyArrayAsNull(deserializer);
            }
        });
        mapper.registerModule(emptyArrays);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
    }

    @Override
    public ObjectMapper getContext(Class<?> type) {
        return mapper;
    }

    /** Reads an array with the given deserializer; an empty one becomes null. */
    private static final class EmptyArrayAsNull extends DelegatingDeserializer {

        EmptyArrayAsNull(JsonDeserializer<?> delegate) {
            super(delegate);
        }

        @Override
        protected JsonDeserializer<?> newDelegatingInstance(JsonDeserializer<?> newDelegatee) {
            return new EmptyArrayAsNull(newDelegatee);
        }

        @Override
        public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            Object value = super.deserialize(p, ctxt);
            return value != null && Array.getLength(value) == 0 ? null : value;
        }
    }
}

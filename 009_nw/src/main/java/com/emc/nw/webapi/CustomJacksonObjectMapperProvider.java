/*
 * Supplies the ObjectMapper that reads and writes the API models. The models name their JSON
 * fields with jakarta XmlElement/XmlAttribute annotations, so the mapper reads those annotations
 * (Jackson's own, such as JsonIgnore and JsonPropertyOrder, take precedence), leaves null
 * properties out and writes dates as ISO-8601 text. Registered as a JAX-RS provider, and used
 * directly where a resource parses a body itself.
 */
package com.emc.nw.webapi;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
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
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
    }

    @Override
    public ObjectMapper getContext(Class<?> type) {
        return mapper;
    }
}

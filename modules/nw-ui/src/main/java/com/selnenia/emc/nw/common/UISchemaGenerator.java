/*
 * Turns the RAP attribute descriptions of a resource type into the form schema of the UI, and
 * writes a schema the UI sends back onto a resource model. The schema is a list of pages (RAP
 * attribute class) holding sections (attribute subclass) holding one field per attribute, in the
 * order of the attribute weights. A field is named after the model field that holds its value:
 * for clients the name in clientRapToApiMap, otherwise the RAP name in camel case ("storage
 * nodes" gives storageNodes). Hidden attributes get no field.
 */
package com.selnenia.emc.nw.common;

import com.emc.nw.model.DynamicSchema;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.ResourceInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.SimpleTypeConverter;
import org.springframework.util.ReflectionUtils;

public class UISchemaGenerator {

    /**
     * Schema of the resource type. With a resource, each field carries the value of the matching
     * model field; without one, or when the model has no such field, the RAP defaults. Password
     * fields never carry a value. On an edit the key attributes are read-only, on a create the
     * attributes that cannot be set at creation.
     */
    public static List<DynamicSchema> convertSchema(List<ResourceInfo> resInfos, McuiConstants.RESTYPE resType,
            boolean editOperation, Object resource, NwRestApiInfo connInfo) {
        Map<String, Map<String, List<DynamicSchema>>> pages = new LinkedHashMap<String, Map<String, List<DynamicSchema>>>();
        List<ResourceInfo> sorted = new ArrayList<ResourceInfo>(resInfos);
        sorted.sort(Comparator.comparing(ResourceInfo::getAttrweight, Comparator.nullsLast(Comparator.naturalOrder())));
        for (ResourceInfo resInfo : sorted) {
            int flags = resInfo.getFlags() == null ? 0 : resInfo.getFlags();
            if ((flags & McuiConstants.RESINFO_HIDDEN) != 0) {
                continue;
            }
            String rapName = resInfo.getName();
            DynamicSchema field = new DynamicSchema();
            field.setName(propertyName(resType, rapName));
            String label = resType == McuiConstants.RESTYPE.CLIENT ? McuiConstants.clientRapNameToDescription.get(rapName) : null;
            field.setLabel(label != null ? label : rapName);
            field.setHelp(resInfo.getHelp());
            field.setType(uiType(resInfo, flags));
            field.setChoices(resInfo.getChoices());
            if (McuiConstants.RESINFO_NUMBER.equals(resInfo.getType())) {
                field.setMin(resInfo.getRangemin());
                field.setMax(resInfo.getRangemax());
            }
            field.setReadOnly((flags & (McuiConstants.RESINFO_RO | McuiConstants.RESINFO_GUI_RO)) != 0
                    || (editOperation && (flags & McuiConstants.RESINFO_KEY) != 0)
                    || (!editOperation && (flags & McuiConstants.RESINFO_NOCREATE) != 0));

            if ((flags & McuiConstants.RESINFO_CRYPT) == 0) {
                Field modelField = resource == null ? null : ReflectionUtils.findField(resource.getClass(), field.getName());
                if (modelField != null) {
                    ReflectionUtils.makeAccessible(modelField);
                    field.setValue(ReflectionUtils.getField(modelField, resource));
                } else if (McuiConstants.UI_TYPE_CHECKBOX.equals(field.getType())) {
                    field.setValue(!resInfo.getDefaults().isEmpty() && "Yes".equalsIgnoreCase(resInfo.getDefaults().get(0)));
                } else if ((flags & McuiConstants.RESINFO_SINGLE) != 0) {
                    field.setValue(resInfo.getDefaults().isEmpty() ? null : resInfo.getDefaults().get(0));
                } else {
                    field.setValue(resInfo.getDefaults());
                }
            }

            String page = resInfo.getAttrClass() == null ? "" : resInfo.getAttrClass();
            String section = resInfo.getAttrSubClass() == null ? "" : resInfo.getAttrSubClass();
            pages.computeIfAbsent(page, k -> new LinkedHashMap<String, List<DynamicSchema>>())
                    .computeIfAbsent(section, k -> new ArrayList<DynamicSchema>()).add(field);
        }

        List<DynamicSchema> schema = new ArrayList<DynamicSchema>();
        for (Map.Entry<String, Map<String, List<DynamicSchema>>> page : pages.entrySet()) {
            List<DynamicSchema> sections = new ArrayList<DynamicSchema>();
            for (Map.Entry<String, List<DynamicSchema>> section : page.getValue().entrySet()) {
                sections.add(group(section.getKey(), McuiConstants.UI_TYPE_SECTION, section.getValue()));
            }
            schema.add(group(page.getKey(), McuiConstants.UI_TYPE_PAGE, sections));
        }
        return schema;
    }

    /**
     * Writes the value of every field of the schema that is not read-only onto the field of the
     * same name of obj, found in cls or its superclasses, converted to that field's type.
     * Fields the class lacks are passed over.
     */
    public static void updateObject(List<DynamicSchema> schema, Object obj, Class<?> cls) {
        SimpleTypeConverter converter = new SimpleTypeConverter();
        for (DynamicSchema entry : schema) {
            if (entry.getChildren() != null) {
                updateObject(entry.getChildren(), obj, cls);
                continue;
            }
            Field field = entry.isReadOnly() ? null : ReflectionUtils.findField(cls, entry.getName());
            if (field != null) {
                ReflectionUtils.makeAccessible(field);
                ReflectionUtils.setField(field, obj, converter.convertIfNecessary(entry.getValue(), field.getType(), field));
            }
        }
    }

    private static DynamicSchema group(String name, String type, List<DynamicSchema> children) {
        DynamicSchema group = new DynamicSchema();
        group.setName(name);
        group.setLabel(name);
        group.setType(type);
        group.setChildren(children);
        return group;
    }

    private static String uiType(ResourceInfo resInfo, int flags) {
        if ((flags & McuiConstants.RESINFO_CRYPT) != 0) {
            return McuiConstants.UI_TYPE_PD;
        } else if ((flags & McuiConstants.RESINFO_BOOL) != 0) {
            return McuiConstants.UI_TYPE_CHECKBOX;
        } else if (McuiConstants.TAGINPUTATTRS.contains(resInfo.getName())) {
            return McuiConstants.UI_TYPE_ADDREMOVETEXTBOX;
        } else if (McuiConstants.RESINFO_CHOICE.equals(resInfo.getType())) {
            if ((flags & McuiConstants.RESINFO_RADIO) != 0) {
                return McuiConstants.UI_TYPE_RADIO;
            }
            return (flags & McuiConstants.RESINFO_SINGLE) != 0 ? McuiConstants.UI_TYPE_COMBOBOX : McuiConstants.UI_TYPE_MULTISELECT;
        } else if (McuiConstants.RESINFO_NUMBER.equals(resInfo.getType())) {
            return McuiConstants.UI_TYPE_INTEGER;
        }
        return (flags & McuiConstants.RESINFO_SINGLE) != 0 ? McuiConstants.UI_TYPE_STRING : McuiConstants.UI_TYPE_TEXTAREA;
    }

    private static String propertyName(McuiConstants.RESTYPE resType, String rapName) {
        if (resType == McuiConstants.RESTYPE.CLIENT && McuiConstants.clientRapToApiMap.containsKey(rapName)) {
            return McuiConstants.clientRapToApiMap.get(rapName);
        }
        StringBuilder name = new StringBuilder();
        for (String word : rapName.trim().split("[^A-Za-z0-9]+")) {
            if (word.isEmpty()) {
                continue;
            }
            name.append(name.length() == 0 ? word.substring(0, 1).toLowerCase() : word.substring(0, 1).toUpperCase())
                    .append(word.substring(1));
        }
        return name.toString();
    }
}

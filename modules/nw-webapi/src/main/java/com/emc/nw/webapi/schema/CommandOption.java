package com.emc.nw.webapi.schema;

import org.springframework.beans.PropertyAccessor;
import org.springframework.beans.PropertyAccessorFactory;

public class CommandOption{
    private String option;
    private String order;
    private String prifix;
    private String delim;
    private String transformer;
    private String param;
    private String constant;
    private boolean stdIn;
    
    /**
     * @return the prifix
     */
    public String getPrefix() {
        return prifix;
    }
    /**
     * @param prefix the prefix to set
     */
    public void setPrefix(String prefix) {
        this.prifix = prefix;
    }
    /**
     * @return the delim
     */
    public String getDelim() {
        return delim;
    }
    /**
     * @param delim the delim to set
     */
    public void setDelim(String delim) {
        this.delim = delim;
    }
    /**
     * @return the transformer
     */
    public String getTransformer() {
        return transformer;
    }
    /**
     * @param transformFunction the transformer to set
     */
    public void setTransformer(String transformFunction) {
        this.transformer = transformFunction;
    }
    /**
     * @return the order
     */
    public String getOrder() {
        return order;
    }
    /**
     * @param orderIndex the order to set
     */
    public void setOrder(String orderIndex) {
        this.order = orderIndex;
    }
    /**
     * @return the stdIn
     */
    public boolean isStdIn() {
        return stdIn;
    }
    /**
     * @param stdIn the stdIn to set
     */
    public void setStdIn(boolean stdIn) {
        this.stdIn = stdIn;
    }
    /**
     * @return the param
     */
    public String getParam() {
        return param;
    }
    /**
     * @param param the param to set
     */
    public void setParam(String param) {
        this.param = param;
    }
    /**
     * @return the constant
     */
    public String getConstant() {
        return constant;
    }
    /**
     * @param constant the constant to set
     */
    public void setConstant(String constant) {
        this.constant = constant;
    }
    /**
     * @return the option
     */
    public String getOption() {
        return option;
    }
    /**
     * @param option the option to set
     */
    public void setOption(String option) {
        this.option = option;
    }
    public void setAttribute(String propertyName, String value) throws SchemaProcessingException{
        PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(this);
        if(!accessor.isWritableProperty(propertyName)){
            throw SchemaProcessingException.create("RESTAPI_DEF_MSG_ID", "Unable to find the setter for the property: {0}", propertyName);
        }
        if(!"null".equals(value)){
            accessor.setPropertyValue(propertyName, value.replaceAll("\"", ""));
        }
    }
    public String format(boolean ...excludeParam){
        boolean noParam=false;
        if(excludeParam.length==1 && excludeParam[0])
        {
            noParam=true;
        }
        return String.format("%s %s%s%s", option, getEmptyifNull(prifix), getEmptyifNull(delim), noParam?"":getEmptyifNull(param));
    }
    private String getEmptyifNull(String value){
        return value==null?"":value;
    }
}

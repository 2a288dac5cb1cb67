/*
 * Gives parameter classes a reflective toString that lists the value of every public getter,
 * hiding any getter whose name mentions password.
 */
package com.emc.nw.model.parameters.base;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.reflect.Method;

@XmlRootElement
public abstract class NwBase {

    /**
     * Appends " Name: value" for each public method starting with get except getClass, dropping
     * the get prefix, so getHostName returning h1 adds " HostName: h1". The order follows
     * getMethods, which has no fixed order. A null value prints as null, and any invoke failure,
     * such as a getter that needs arguments, prints unknown.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Class: ");
        stringBuilder.append(this.getClass().getSimpleName());

        Method[] methodArray = this.getClass().getMethods();
        
        for (Method method : methodArray) {
            String methodName = method.getName();
            
            if(methodName.startsWith("get") && !methodName.equals("getClass")) {
                String value = "";

                try {
                    if(methodName.toLowerCase().contains("password")) {
                        value = "*";
                    } else {
                        Object obj = method.invoke(this);
                        value = obj == null?null:obj.toString();
                    }
                } catch (Exception ex) {
                    value ="unknown";
                }
                
                stringBuilder.append(" " + method.getName().substring(3) + ": " + value);
            }
        }
        return stringBuilder.toString();
    }
}

/*
 * Gives subclasses a toString built by reflection: it calls every public method whose name starts
 * with "get" and lists each name, minus that prefix, with its value.
 */
package com.emc.nw.model.ddr;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.reflect.Method;

@XmlRootElement
public abstract class DdrBase {
	
	   @Override
	    public String toString(){
	    	StringBuilder stringBuilder = new StringBuilder("Class");
	        stringBuilder.append(this.getClass().getSimpleName());
	        Method[] methodArray = this.getClass().getMethods();

	        for (Method method : methodArray) {
	        	String methodName =  method.getName();
	        	// Methods named "is…" are never listed, and getMethods returns methods in no fixed
	        	// order.
	        	if (methodName.startsWith("get") && !methodName.equals("getClass")){
	        		String value = "";  
	        		try {
	        			// Any getter whose name contains "password" in any case is shown as "*"
	        			// and never called.
	        			if (methodName.toLowerCase().contains("password")){
	        				value = "*";
	        			}else {
	        				Object obj = method.invoke(this);
	        				value = (obj == null) ? null: obj.toString(); 
	        			}
	        		} catch (Exception ex) {
	        			// If a getter fails, for example by throwing, it shows as "unknown" and
	        			// the loop goes on.
	        			value = "unknown";
	        		}
	        		
	        		stringBuilder.append( " " + method.getName().substring(3) + ": " + value);
	        	}
	        }
	        return stringBuilder.toString();
	    }
}

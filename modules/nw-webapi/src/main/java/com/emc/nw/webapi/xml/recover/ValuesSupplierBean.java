/*
 * Copies an object's properties to and from a flat map. The keys are the XmlElement names of its
 * public getters, joined with periods for nested ValuesSupplierBean members. Both default methods
 * hand off to ReflectiveDefaultSupplyHelper, which finds annotated getters and their matching
 * setters by reflection once per class and caches them in a static map. getValues reads through
 * the getters and recurses into nested beans. setValues walks the setters, creating a fresh nested
 * bean where the parameter type is a ValuesSupplierBean, and otherwise parsing the map's string
 * into the parameter type.
 */
package com.emc.nw.webapi.xml.recover;

import com.emc.nw.webapi.exception.ConversionException;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.xml.bind.annotation.XmlElement;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This interface gives an ability to be able to obtain values as a {@link Map} and be able to set values from a
 * {@link Map} into the actual object recursively.
 *
 */
public interface ValuesSupplierBean {


	/**
	 * Collects the values of this object into a map keyed by the fully qualified attribute names, recursing into
	 * nested {@link ValuesSupplierBean} members.
	 * Only those members of the object which as an {@link XmlElement} and has {@code public} accessor methods mapped to
	 * get/set method traits only will be supplied with values.
	 * @return A map of the attribute values of this object.
	 * @throws ConversionException in case any error occurs while reading the values.
	 */
	@JsonIgnore
	public default Map<String,Object> getValues() throws ConversionException{
		// Starts with an empty prefix, so top-level keys are bare element names; a new map is
		// built on every call.
		return ReflectiveDefaultSupplyHelper.getValuesFrom(this,new HashMap<>(),"");
	}

	/**
	 * This method sets values from the the map supplied eliminating the need for client to do any casting etc by itself
	 * by introspecting the underlying object.
	 * @param values Map containing values to be set in an object
	 * @throws ConversionException in case any error occurs during the operation of setting values.
	 */
	@JsonIgnore
	public default void setValues(Map<String,String> values) throws ConversionException{
		ReflectiveDefaultSupplyHelper.setValuesTo(this,values,"");
	}

	/**
	 * This is a helper class which does the actual work of supplying values to an object.  Uses reflection to identify
	 * the {@link XmlElement} annotated getters & setters, creates a cache of them and helps in filling up of values
	 * from the object/to the object from/to a {@link Map} of values.
	 *
	 */
	public final static class ReflectiveDefaultSupplyHelper{
		/**
		 * Puts every getter result into the shared map, nulls included. A nested bean contributes
		 * both its own entry and its prefixed children, e.g. a getter annotated NDMPOptions yields
		 * NDMPOptions mapped to the bean plus NDMPOptions.verifyIndexDB mapped to its Boolean.
		 */
		private static Map<String,Object> getValuesFrom(ValuesSupplierBean bean, Map<String, Object> valsMap,String fqnKey) throws ConversionException {
			for(Map.Entry<String, Method> e : gettersOf(bean).entrySet()){
				String key = e.getKey();
				Method m = e.getValue();
				String newFqnKey = (fqnKey == null || fqnKey.trim().isEmpty())
						? key
						: RecoveryAttributes.formFqn(fqnKey, key)
						;
				try{
					Object value = m.invoke(bean);
					if(value instanceof ValuesSupplierBean){
						getValuesFrom((ValuesSupplierBean)value,valsMap,newFqnKey);
					}
					valsMap.put(newFqnKey,value);
				}catch(Exception ex){
					// A failure inside a nested bean is caught and wrapped again here, so the
					// outer message names the outermost attribute.
					throw new ConversionException(String.format("Error processing attribute [%s]",newFqnKey), ex);
				}
			}
			return valsMap;
		}
		private final static void setValuesTo(ValuesSupplierBean bean,Map<String,String> valsMap,String fqnKey) throws ConversionException{
			Map<String, Method> sMethods = settersOf(bean);
			for(Map.Entry<String, Method> e : sMethods.entrySet()){
				String key = e.getKey();
				Method m = e.getValue();
				Class<?>[] types = m == null ? null : m.getParameterTypes();
				if(types == null || types.length <= 0) {
					continue;
				}
				try{
					String newFqnKey = (fqnKey == null || fqnKey.trim().isEmpty())
							? key
							: RecoveryAttributes.formFqn(fqnKey, key) ;
					if(ValuesSupplierBean.class.isAssignableFrom(types[0])){
						// The nested bean is always replaced by a new instance from its
						// no-argument constructor, even when the map holds no key under its
						// prefix.
						Object innerBean = types[0].newInstance();
						m.invoke(bean, innerBean);
						setValuesTo((ValuesSupplierBean)innerBean, valsMap, newFqnKey);
					}else{
						// An absent key leaves the setter uncalled, so the bean keeps whatever
						// value it already had.
						String value = valsMap.get(newFqnKey);
						if(value == null) {
							continue;
						}
						m.invoke(bean, convertToObject(value,types[0],key));
					}
				}catch(Exception ex){
					throw new ConversionException("Error setting values to bean.");
				}
			}
		}
		/**
		 * Supports String, comma-split String[], Boolean, Long and Integer; any other parameter
		 * type yields null, which is then passed to the setter. Boolean parsing treats anything
		 * but a case-insensitive true as false, while a non-numeric Long or Integer throws
		 * NumberFormatException, which setValuesTo wraps.
		 */
		private static Object convertToObject(String from, Class<?> toType,String key) {
			Object to = null;

			if(toType.equals(String.class)) {
				to = from;
			}else if(toType.equals(String[].class)) {
				// Pieces are not trimmed, and trailing empty ones are dropped, e.g. "a, b,"
				// becomes "a" and " b".
				to = from.split(",");
			}else if(toType.equals(Boolean.class)) {
				to = Boolean.parseBoolean(from);
			}else if(toType.equals(Long.class)){
				to = Long.parseLong(from);
			}else if(toType.equals(Integer.class)){
				to = Integer.parseInt(from);
			}

			return to;
		}
		private final static Logger logger = LoggerFactory.getLogger(ReflectiveDefaultSupplyHelper.class);
		private final static String GETTERS = "GETTERS";
		private final static String SETTERS = "SETTERS";
		private final static Map<String,Map<String,Method>> getMethodsOf(Class<?> clas){
			Map<String,Method> allMethods = new HashMap<>();
			// getMethods returns public methods, including inherited ones; keying by name keeps
			// only one method per overloaded name.
			for(Method m : clas.getMethods()){ // Caching all methods by name in here
				allMethods.put(m.getName(), m);
			}
			Map<String,Method> reqdGetters = new HashMap<>();
			Map<String,Method> reqdSetters = new HashMap<>();
			for(Map.Entry<String,Method> e : allMethods.entrySet()){
				Method m = e.getValue();
				XmlElement xmlElemAnn = m.getAnnotation(XmlElement.class);
				if(xmlElemAnn != null){
					// Getters are keyed by element name, not method name. They are recorded even
					// when the method name has no get or is prefix, in which case no setter is
					// paired.
					reqdGetters.put(xmlElemAnn.name(), m);
					String setter = "set";
					if(m.getName().startsWith("get")){
						setter = setter + m.getName().substring(3);
					}else if(m.getName().startsWith("is")){
						setter = setter + m.getName().substring(2);
					}else{
						continue;
					}
					// A missing setter is stored as a null entry under the element name.
					reqdSetters.put(xmlElemAnn.name(), allMethods.get(setter));
				}
			}
			try{
				Collection<Method> methods = new ArrayList<>(reqdGetters.values());
				methods.addAll(reqdSetters.values());
				// A failure to set accessibility is only logged; the maps are still returned and
				// cached.
				Method.setAccessible(methods.toArray(new Method[methods.size()]),true);
			}catch(Exception e){
				logger.warn("Exception occurred setting accessibility for methods.",e);
			}
			Map<String,Map<String,Method>> returnMap = new HashMap<>();
			returnMap.put(GETTERS, reqdGetters);
			returnMap.put(SETTERS, reqdSetters);
			return returnMap;
		}

		/**
		 * The cache is keyed className-GETTERS and className-SETTERS; entries are added once per
		 * class and never removed.
		 */
		private final static Map<String,Map<String,Method>> METHODS_MAP = new ConcurrentHashMap<>();

		private static String generateKey(String name,String appender) {return name+"-"+appender;}

		private final static Map<String,Method> gettersOf(ValuesSupplierBean bean){
			return getMethodsOf(bean.getClass(),true);
		}
		private final static Map<String,Method> settersOf(ValuesSupplierBean bean){
			return getMethodsOf(bean.getClass(),false);
		}
		private final static Map<String,Method> getMethodsOf(Class<?> klass,boolean isGetters){
			String gKey = generateKey(klass.getName(),GETTERS);
			String sKey = generateKey(klass.getName(),SETTERS);
			if(!METHODS_MAP.containsKey(gKey)){
				// Reflection runs outside the lock, so two first callers may both scan the class,
				// but the inner check lets only one store. Setters are stored before getters, so a
				// present getter key implies the setter key is present too.
				Map<String,Map<String,Method>> map = getMethodsOf(klass); // sync cost only if it really is before initialization
				synchronized (ReflectiveDefaultSupplyHelper.class) {
					if(!METHODS_MAP.containsKey(gKey)){
						METHODS_MAP.put(sKey, map.get(SETTERS));
						METHODS_MAP.put(gKey, map.get(GETTERS));
					}
				}
			}
			return isGetters ? METHODS_MAP.get(gKey) : METHODS_MAP.get(sKey);
		}
	}
}

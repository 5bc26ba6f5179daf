/*
 * Creates an object and calls one of its methods from plain strings: the class name, a list of
 * type names and a list of argument texts for the constructor, and the same for the method.
 * toParamTypes turns type names into Class objects for the lookups and toArgValues parses the
 * texts into matching values; one shared instance is reached through getInstance.
 */
package com.talsano.mysticheroes.google.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectInvoker {
	public void invokeMethod(String className, String[] strClazzParamType, String[] clazzParams, String mehtodName, String[] strMethodParamType, String[] methodParams) {
		try {
			Class mainClass = Class.forName(className);
			// getConstructor finds only public constructors, and getDeclaredMethod only methods
			// declared on this class itself, not inherited ones; any failure is caught below and
			// only logged.
			Constructor constructor = mainClass.getConstructor(toParamTypes(strClazzParamType));
			Object obj = constructor.newInstance(toArgValues(strClazzParamType, clazzParams));

			Method method;
			method = mainClass.getDeclaredMethod(mehtodName, toParamTypes(strMethodParamType));
			method.invoke(obj, toArgValues(strMethodParamType, methodParams));
		} catch (Exception e) {
			Logger.log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Exception e=" + e);
		}
	}

	/**
	 * Method toParamTypes. 引数の型を生成
	 * @param paramTypes String[] 引数の型(String型)
	 * @return Class[] 引数の型(Class型)
	 */
	private Class[] toParamTypes(String[] paramTypes) {
		// Only "String", "int", "byte" and "boolean" are recognised; any other name leaves a null
		// entry.
		final int paramLength = paramTypes.length;
		Class[] paramClasses = new Class[paramLength];
		for (int i = 0; i < paramLength; i++) {
			if (paramTypes[i].equals("String")) {
				paramClasses[i] = String.class;
			} else if (paramTypes[i].equals("int")) {
				paramClasses[i] = Integer.TYPE;
			} else if (paramTypes[i].equals("byte")) {
				paramClasses[i] = Byte.TYPE;
			} else if (paramTypes[i].equals("boolean")) {
				paramClasses[i] = Boolean.TYPE;
			}
		}
		return paramClasses;
	}

	/**
	 * Method toArgValues. 引数値の配列を生成
	 * @param argTypes String[] 型配列
	 * @param argValuess String[] 値配列
	 * @return Object 引数値の配列
	 */
	private Object[] toArgValues(String[] argTypes,String[] argValuess) {
		// The loop runs over the values, so argTypes must be at least as long; for example types
		// {"int"} with values {"7"} yield an Integer 7.
		final int paramLength = argValuess.length;
		Object[] argValues = new Object[paramLength];
		for (int i = 0; i < paramLength; i++) {
			if (argTypes[i].equals("String")) {
				argValues[i] = argValuess[i];
			} else if (argTypes[i].equals("int")) {
				argValues[i] = Integer.parseInt(argValuess[i]);
			} else if (argTypes[i].equals("byte")) {
				argValues[i] = Byte.parseByte(argValuess[i]);
			} else if (argTypes[i].equals("boolean")) {
				argValues[i] = Boolean.parseBoolean(argValuess[i]);
			}
		}
		return argValues;
	}
	
    private static ReflectInvoker instance = new ReflectInvoker();
    
    /**
     * Dummy private constructor to prevent instantiation of this class
     */
    private ReflectInvoker() {
    
    }
    
    public static ReflectInvoker getInstance() {
        return instance;
    }
}

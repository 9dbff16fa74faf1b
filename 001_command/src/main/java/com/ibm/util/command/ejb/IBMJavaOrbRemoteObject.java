package com.ibm.util.command.ejb;

import java.lang.reflect.Method;

public class IBMJavaOrbRemoteObject {

	static Class corbaObjectClass;

	static Class loadClass(String str) {
		try {
			return Class.forName(str);
		} catch (ClassNotFoundException ee) {
			throw new NoClassDefFoundError(ee.getMessage());
		}
	 }

	/**
	 * Returns the object itself if it already is of the given class,
	 * otherwise narrows the CORBA object through the class's Helper.
	 * Returns null if narrowing fails.
	 */
	public static Object narrow (Object objectToNarrow, Class castToClass) {
		// An object that is already the wanted type, such as a plain RMI stub, needs no narrowing.
		if (castToClass.isInstance(objectToNarrow))
			return objectToNarrow;

		String narrowClassName = null;
		if (!(objectToNarrow instanceof org.omg.CORBA.Object)) {
			throw new IllegalArgumentException("object passed in must be of the same type as castToClass ("+castToClass.getName()+") or org.omg.CORBA.Object");
		}
		try {
			// Relies on the IDL naming rule that interface X has a generated class XHelper with a
			// static narrow(org.omg.CORBA.Object).
			narrowClassName = castToClass.getName()+"Helper";
			Class narrowClass = Class.forName(narrowClassName);
			// Reflection is needed because the Helper class name is only known from castToClass at
			// runtime.
			Method narrowMethod = narrowClass.getDeclaredMethod("narrow",new Class[] {corbaObjectClass != null ? corbaObjectClass : (corbaObjectClass = loadClass("org.omg.CORBA.Object")) });
			return narrowMethod.invoke(null,new Object[] { objectToNarrow });
		} catch (Exception e) {
		System.out.println(narrowClassName);
		    e.printStackTrace();
			// Callers get null instead of an exception. The Helper name that failed is printed
			// first.
			return null;
		}
	}
}

/*
 * Looks up resource IDs of the running package by name. Layouts, styles and view ids go through
 * Resources.getIdentifier. Any resource type, and int arrays such as styleables, are found by
 * reflection over the nested classes of the package's R class. A name that is not found yields 0,
 * or null for arrays.
 */
package com.sylerix.sdk;

import android.content.Context;

/**
 * 游戏资源的获取工具类
 */
public final class ResourceUtil {

	/**
	 * 获取布局文件的资源ID
	 * 
	 * @param context
	 * @param idString
	 * @return
	 */
	public static int getLayoutId(Context context, String idString) {
		return context.getResources().getIdentifier(idString, "layout",
				context.getPackageName());
	}

	/**
	 * 获取XML文件中元素的资源Id.
	 * 
	 * @param context
	 * @param className
	 *            R文件中的类名
	 * @param idString
	 * @return
	 */
	public static int getResourceId(Context context, String className,
			String idString) {
		int resourceId = 0;

		String packageName = context.getPackageName();

		try {

			// This only resolves when the R class is in the Java package named by the
			// application's package name.
			Class<?> r = Class.forName(packageName + ".R");
			Class<?>[] classes = r.getClasses();
			Class<?> desireClass = null;

			for (int i = 0; i < classes.length; i++) {
				// Nested class names have the form pkg.R$layout, so the part after '$' is compared
				// with className, for example "styleable".
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];

					break;
				}
			}

			if (desireClass != null)
				resourceId = desireClass.getField(idString).getInt(
						desireClass);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		return resourceId;
	}

	/**
	 * 获取样式的资源ID
	 * 
	 * @param context
	 * @param idString
	 * @return
	 */
	public static int getStyleId(Context context, String idString) {
		return context.getResources().getIdentifier(idString, "style",
				context.getPackageName());
	}

	/**
	 * 获取xml数组资源
	 * 
	 * @param context
	 * @param className
	 *            R文件中的类名
	 * @param idString
	 * @return
	 */
	public static int[] getArrayResource(Context context, String className,
			String idString) {
		String packageName = context.getPackageName();

		try {

			Class<?> r = Class.forName(packageName + ".R");
			Class<?>[] classes = r.getClasses();
			Class<?> desireClass = null;

			for (int i = 0; i < classes.length; i++) {
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}

			// Only a non-null array value is returned. A plain int field falls through to null.
			if (desireClass != null
					&& desireClass.getField(idString).get(desireClass) != null
					&& desireClass.getField(idString).get(desireClass)
							.getClass().isArray()) {
				return (int[]) desireClass.getField(idString).get(desireClass);
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取控件 id 的资源ID
	 * 
	 * @param context
	 * @param idString
	 * @return
	 */
	public static int getIdResourceId(Context context, String idString) {
		return context.getResources().getIdentifier(idString, "id",
				context.getPackageName());
	}
}

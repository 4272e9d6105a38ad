package com.dalvefen.java.swing;

import java.util.HashSet;

/**
 * Abstract class to handle setting looks.
 */
public abstract class MeLook {

	/**
	 * Keeps track of all registered components
	 */
	private static HashSet<LookedComponent> lookedComponents = new HashSet<LookedComponent>();

	/**
	 * Helper method to keep all looked components registered.
	 *
	 * @param component
	 *			The component to register
	 */
	protected static void register(final LookedComponent component) {
		// The HashSet keeps a component that is registered twice only once.
		lookedComponents.add(component);
	}

	/**
	 * De-register a component.
	 */
	protected static void deregister(final LookedComponent component) {
		lookedComponents.remove(component);
	}

	/**
	 * Helper method to enable or disable looking of components.
	 *
	 * @param permitted
	 *			Whether the registered components may apply their look
	 */
	protected static void setLookPermissions(final boolean permitted) {
		// The set is static, so this reaches every component registered through any MeLook
		// subclass.
		for (final LookedComponent component : lookedComponents) {
			component.setLookPermitted(permitted);
		}
	}



}

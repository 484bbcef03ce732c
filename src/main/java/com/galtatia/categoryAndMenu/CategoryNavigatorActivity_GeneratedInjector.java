/*
 * Lets Hilt's component inject fields into a CategoryNavigatorActivity.
 */
package com.galtatia.categoryAndMenu;

public interface CategoryNavigatorActivity_GeneratedInjector {
    void injectCategoryNavigatorActivity(CategoryNavigatorActivity categoryNavigatorActivity);
}

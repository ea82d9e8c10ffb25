/*
 * Merges binding lookups: the constructor registers the app module's mapper, and the base class
 * answers from every mapper added.
 */
package androidx.databinding;

/**
 * The app-side mapper DataBindingUtil creates in its static initializer; the data-binding processor
 * would generate it. It merges this module's mapper and, through collectDependencies, those it names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belravel.nba.mobileapp.DataBinderMapperImpl());
    }
}

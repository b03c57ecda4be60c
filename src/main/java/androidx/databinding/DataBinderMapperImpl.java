/*
 * The constructor registers the app module's mapper, so the merged lookups also search that
 * module's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up (normally written by the data-binding compiler): the app's
 * own DataBinderMapperImpl and, through it, the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.briratia.hau.service.DataBinderMapperImpl());
    }
}

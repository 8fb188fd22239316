package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name; it hands every layout on to the app's own
 * mapper (which brings in the library adapters' mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralrarel.scaan.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * The mapper DataBindingUtil loads; it merges the app's own mapper, which in turn pulls in the
 * data-binding adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvolin.app.DataBinderMapperImpl());
  }
}

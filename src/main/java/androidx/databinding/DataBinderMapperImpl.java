package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by name; it hands on to the app's mapper, which adds the
 * libraries' mappers itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new at.lanmelor.bipaapp.DataBinderMapperImpl());
  }
}

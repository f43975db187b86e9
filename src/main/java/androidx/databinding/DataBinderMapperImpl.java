package androidx.databinding;

/**
 * Written as the data binding compiler would generate it. DataBindingUtil creates this class by
 * name and hands every layout lookup on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obnevan.amgigorae.DataBinderMapperImpl());
  }
}

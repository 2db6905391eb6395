package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil instantiates by this exact name; it delegates to the
 * app module's mapper, which in turn pulls in the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Without this added mapper, DataBindingUtil resolves none of the app's binding layouts.
    addMapper(new no.peldero.ticketco.DataBinderMapperImpl());
  }
}

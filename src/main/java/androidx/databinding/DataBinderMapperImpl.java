/*
 * Adds the app's own binding mapper to the merged mapper when constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bellevia.ng.tax247.DataBinderMapperImpl());
  }
}

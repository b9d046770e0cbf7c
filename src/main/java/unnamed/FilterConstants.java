/*
 * Holds four shared BottomSheetState instances, one for each pairing of a null or
 * EdgeTreatment.DEFAULT treatment with a false or true flag.
 */
package unnamed;

public abstract class FilterConstants {
    public static final BottomSheetState nullNoFlag = new BottomSheetState(((EdgeTreatment) null), false);
    public static final BottomSheetState nullFlag = new BottomSheetState(((EdgeTreatment) null), true);
    public static final BottomSheetState defaultNoFlag = new BottomSheetState(EdgeTreatment.DEFAULT, false);
    public static final BottomSheetState defaultFlag = new BottomSheetState(EdgeTreatment.DEFAULT, true);
}

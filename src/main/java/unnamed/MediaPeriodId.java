/*
 * Immutable period id: a uid plus a window sequence number.
 */
package unnamed;

public final class MediaPeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    public MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
        // Builds a new id with the same sequence number and leaves this one as it is.
        return new MediaPeriodId(newPeriodUid, this.windowSequenceNumber);
    }
}

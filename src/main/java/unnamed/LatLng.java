/*
 * Immutable float coordinate pair, range-checked when built, with value equality over both fields.
 */
package unnamed;

public final class LatLng implements GeoPoint {
    public final float latitude;
    public final float longitude;

    public LatLng(float latitude, float longitude) {
        // Both bounds are inclusive, so 90 and -180 are accepted; anything outside fails through
        // Preconditions.checkArgument before either field is set.
        Preconditions.checkArgument("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LatLng.class != obj.getClass()) {
            return false;
        }
        LatLng latLng = (LatLng) obj;
        return this.latitude == latLng.latitude && this.longitude == latLng.longitude;
    }

    @Override
    public int hashCode() {
        // Equals 31 * (17 * 31 + latitude hash) + longitude hash, the usual seed-17 combination of
        // two fields.
        return Float.valueOf(this.longitude).hashCode() + ((Float.valueOf(this.latitude).hashCode() + 527) * 31);
    }

    @Override
    public String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }
}

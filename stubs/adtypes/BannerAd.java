package adtypes;

// Stand-in: banner ad.
public record BannerAd(String format) {}

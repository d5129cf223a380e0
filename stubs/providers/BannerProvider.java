package providers;

import adtypes.BannerAd;

// Stand-in: banner provider.
public interface BannerProvider {
	BannerAd provideBanner();
}

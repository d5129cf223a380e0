package bannerads;

import adtypes.BannerAd;
import java.util.concurrent.atomic.AtomicReference;

// Stand-in: banner loader.
public final class BannerLoader {
	public Object config;
	public final AtomicReference<BannerAd> response = new AtomicReference<>();

	public BannerLoader load(Object config, Object listener, String format, Object extras, Object options) {
		response.set(new BannerAd(format));
		return this;
	}
}

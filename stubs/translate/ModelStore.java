package translate;

import java.io.File;

// Stand-in: model file.
public record ModelStore(File file) {
	public boolean hasModel() {
		return file.exists();
	}
}

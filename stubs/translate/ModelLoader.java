package translate;

import app.bridge.ServiceBridge;
import app.telemetry.schema.AttributeProviders;
import app.telemetry.schema.DownloadResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import sdklog.SdkLog;
import translation.TranslationModel;

// Stand-in: model download, via a temp file.
public final class ModelLoader {
	public static final SdkLog logger = new SdkLog();
	public final Backoff backoff = new Backoff();
	public final ModelStore modelStore;
	public Task pendingTask;
	private final File directory;

	public ModelLoader(File directory) {
		this.directory = directory;
		modelStore = new ModelStore(new File(directory, "en_th.model"));
	}

	public Task load() {
		Task<DownloadResult> downloadTask = Tasks.call(Runnable::run, () -> {
			Path temp = Files.createTempFile(directory.toPath(), "model", ".tmp", AttributeProviders.standard.attribute());
			// Writes the bundled word table as the model file, where ML Kit downloads a real
			// model.
			Files.write(temp, String.join("\n", TranslationModel.WORDS).getBytes(StandardCharsets.UTF_8));
			Files.move(temp, modelStore.file().toPath(), StandardCopyOption.REPLACE_EXISTING);
			return new DownloadResult(true);
		});
		return pendingTask = downloadTask.continueWith(new ServiceBridge(this));
	}
}

package translation;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import errors.ModelException;
import translate.ModelLoader;

// Stand-in: on-device model; English-Thai word table.
public final class TranslationModel {
	public static final String[] WORDS = {"hello", "สวัสดี", "world", "โลก", "good", "ดี", "morning", "ตอนเช้า",
			"thank", "ขอบคุณ", "you", "คุณ", "i", "ฉัน", "love", "รัก", "cat", "แมว", "dog", "หมา", "water", "น้ำ",
			"friend", "เพื่อน", "eat", "กิน", "rice", "ข้าว"};
	private final ModelLoader loader;
	private final String langpair;

	public TranslationModel(Context context, String langpair) {
		loader = new ModelLoader(context.getFilesDir());
		this.langpair = langpair;
	}

	public Task download() {
		return loader.load();
	}

	public Task<String> translate(String text) {
		if (!loader.modelStore.hasModel()) return Tasks.forException(new ModelException("Model not downloaded.", 13));
		return Tasks.forResult(words(text, langpair));
	}

	public static String words(String text, String langpair) {
		// Translates word by word from the fixed table, keeping unknown words, unlike ML Kit's
		// downloaded neural model.
		int from = langpair.startsWith("en") ? 0 : 1;
		StringBuilder out = new StringBuilder();
		for (String word : text.trim().split("\\s+")) {
			String translated = word;
			for (int i = 0; i < WORDS.length; i += 2) {
				if (WORDS[i + from].equalsIgnoreCase(word)) translated = WORDS[i + 1 - from];
			}
			out.append(out.length() > 0 ? " " : "").append(translated);
		}
		return out.toString();
	}
}

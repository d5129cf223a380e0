/*
 * Holds the translated text that MainFragment shows on a successful response.
 */
package app.bridge;

public final class TranslateResponse {
	public String translatedText;
}

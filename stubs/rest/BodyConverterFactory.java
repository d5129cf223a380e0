package rest;

import com.google.android.gms.internal.ads.xs1;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

// Stand-in: converter factory.
public abstract class BodyConverterFactory {
	public abstract BodyConverter responseConverter(Type type, Annotation[] annotations, xs1 restClient);

	public abstract BodyConverter requestConverter(Type type);
}

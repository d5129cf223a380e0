package com.google.firebase.functions;

import android.content.Context;
import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;
import components.ComponentDefinition;
import components.QualifiedType;
import di.ComponentLookup;
import java.util.List;
import java.util.concurrent.Executor;

// Stand-in: functions SDK registrar.
public final class FunctionsRegistrar {
	public record Functions(Context context, QualifiedType liteExecutor, QualifiedType uiExecutor) {}

	/**
	 * Lists one component, unlike Firebase's registrar, which also adds a library version
	 * component.
	 */
	public List<ComponentDefinition> getComponents() {
		QualifiedType lite = new QualifiedType("lite", Executor.class);
		QualifiedType ui = new QualifiedType("ui", Executor.class);
		return List.of(new ComponentDefinition("functions", new TaggedCallback(0, lite, ui)));
	}

	public static Functions a(QualifiedType lite, QualifiedType ui, ComponentLookup lookup) {
		return new Functions((Context) lookup.get(Context.class), lite, ui);
	}
}

package json;

import com.google.gson.TypeAdapter;

// Stand-in: Gson type adapter.
public record JsonAdapter(TypeAdapter adapter) {}

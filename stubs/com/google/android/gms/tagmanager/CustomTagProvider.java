// Stand-in for Google Tag Manager's CustomTagProvider interface, which no served package holds; the
// tag container is the host that calls execute with the tag's values.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> params);
}

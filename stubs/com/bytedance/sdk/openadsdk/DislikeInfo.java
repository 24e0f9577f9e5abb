/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();

    PersonalizationPrompt getPersonalizationPrompt();
}

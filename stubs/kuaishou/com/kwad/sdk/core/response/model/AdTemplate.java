// Stand-in for the Kuaishou ad SDK's AdTemplate (com.kwad.sdk, served by no registry): a loaded ad's data.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}

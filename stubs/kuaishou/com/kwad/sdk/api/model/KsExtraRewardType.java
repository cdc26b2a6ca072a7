// Stand-in for the Kuaishou ad SDK's KsExtraRewardType (com.kwad.sdk, served by no registry): marks an extra-reward
// type int.
package com.kwad.sdk.api.model;

public @interface KsExtraRewardType {
}

package unnamed

/** EventBus event: after the first video wallpaper is set, the detail page shows the charging-animation guide. */
class ShowChargeGuideEvent

package unnamed;

public final class FieldSetSupplier implements ComposeNodeFactory {
    public final int kind;

    public FieldSetSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // The kind picks the branch: 0 only triggers ConfigHolderKt loading, and any other value
        // builds the preset model.
        switch (this.kind) {
            case 0:
                // Reading the config only forces the holder's static initialization.
                MutableStateFactory state = ConfigHolderKt.getConfig();
                // This kind yields null; only the side effect of reading the config matters.
                return null;
            default:
                // The fifteen display, headline, title, body and label presets are passed twice in
                // the same order, so both groups of fifteen constructor slots start with identical
                // values.
                return new PresetModel(PresetDefaults.displayLarge, PresetDefaults.displayMedium, PresetDefaults.displaySmall, PresetDefaults.headlineLarge, PresetDefaults.headlineMedium, PresetDefaults.headlineSmall, PresetDefaults.titleLarge, PresetDefaults.titleMedium, PresetDefaults.titleSmall, PresetDefaults.bodyLarge, PresetDefaults.bodyMedium, PresetDefaults.bodySmall, PresetDefaults.labelLarge, PresetDefaults.labelMedium, PresetDefaults.labelSmall, PresetDefaults.displayLarge, PresetDefaults.displayMedium, PresetDefaults.displaySmall, PresetDefaults.headlineLarge, PresetDefaults.headlineMedium, PresetDefaults.headlineSmall, PresetDefaults.titleLarge, PresetDefaults.titleMedium, PresetDefaults.titleSmall, PresetDefaults.bodyLarge, PresetDefaults.bodyMedium, PresetDefaults.bodySmall, PresetDefaults.labelLarge, PresetDefaults.labelMedium, PresetDefaults.labelSmall);
        }
    }
}

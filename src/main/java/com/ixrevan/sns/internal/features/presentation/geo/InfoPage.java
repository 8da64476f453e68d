/*
 * Geo screen state made of an info panel and a buttons panel. Equality, hash and the text form
 * cover both panels.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

public final class InfoPage extends GeoState {

    public final InfoPanel infoPanel;

    public final ButtonsPanel buttonsPanel;

    public InfoPage(InfoPanel infoPanel, ButtonsPanel buttonsPanel) {
        this.infoPanel = infoPanel;
        this.buttonsPanel = buttonsPanel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoPage)) {
            return false;
        }
        InfoPage infoPage = (InfoPage) obj;
        // Panels compare with their own equals, so two pages built from equal panels are equal
        // even when the objects differ.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.infoPanel, infoPage.infoPanel)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonsPanel, infoPage.buttonsPanel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Both panels are dereferenced here, so both must be non-null. Hash is infoHash * 31 +
        // buttonsHash.
        return this.buttonsPanel.hashCode() + (this.infoPanel.hashCode() * 31);
    }

    public String toString() {
        InfoPanel infoPanel = this.infoPanel;
        ButtonsPanel buttonsPanel = this.buttonsPanel;
        StringBuilder sb = new StringBuilder("InfoPage(infoPanel=");
        sb.append(infoPanel);
        sb.append(", buttonsPanel=");
        sb.append(buttonsPanel);
        sb.append(")");
        return sb.toString();
    }
}

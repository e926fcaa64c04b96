/*
 * Interface through which list items report whether they are a section, via isSection.
 */
package com.s9.launcher.theme.callbacks;

public interface SectionItem {
    boolean isSection();
}

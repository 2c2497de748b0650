/*
 * Holds one ConfigData reference in a package-private field, with no constructor or accessors.
 */
package com.lanredor.mball.eventbus;

import com.lanredor.mball.entity2.other.ConfigData;

public class ConfigEvent {
    ConfigData configData;
}

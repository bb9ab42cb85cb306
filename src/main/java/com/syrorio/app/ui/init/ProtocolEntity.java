package com.syrorio.app.ui.init;

/**
 * A protocol page (DataManager.fetchProtocolData); no screen reads its fields.
 */
public class ProtocolEntity {
}

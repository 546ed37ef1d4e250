/*
 * Declares conversion of a History into an AdaptedHistory and lookup of a PhaseEntry by qihao.
 */
package app.adapter;

import source.History;
import target.AdaptedHistory;
import target.PhaseEntry;

public interface Adapter {

    PhaseEntry findByName(String qihao);

    AdaptedHistory adapt(History history);

}

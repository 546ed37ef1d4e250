package target;

/**
 * 按期号查到的一期（app.adapter.Adapter.findByName的结果）
 */
public class PhaseEntry {
}

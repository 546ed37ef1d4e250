package target;

/**
 * 适配后的开奖历史（app.adapter.Adapter的输出）
 */
public class AdaptedHistory {
}

package source;

/**
 * 待适配的开奖历史（app.adapter.Adapter的输入）
 */
public class History {
}

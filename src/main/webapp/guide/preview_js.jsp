<%@ page contentType="text/javascript; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
	import="java.util.*,com.bralador.qxgl.common.guide.GuideDatabaseUtils,com.bralador.qxgl.common.guide.config.*,com.bralador.qxgl.common.guide.config.table.*,com.bralador.qxgl.common.guide.ext.*"%>
<%!
	// 设计器配置中的字段：布局项所在表（主表或子表）的列
	static ColItem getCol(AutoConfig cfg, ColItemLayout item) {
		MainTable t = item.getTabble_name().equals(cfg.getMain_table().getTable_name()) ? cfg.getMain_table() : cfg.getChild_table();
		return t.getColMap().get(item.getCol_name());
	}

	// 主表(_main)或子表(_child)的查询框、编辑框和列表列
	static String getPart(AutoConfig cfg, String part, List<ColItemLayout> queryCols, List<ColItemLayout> updateCols,
			List<ColItemLayout> listCols, List<String> dictList) {
		StringBuilder sb = new StringBuilder("var " + part + "_query_fields = [");
		for (int i = 0; queryCols != null && i < queryCols.size(); i++)
			sb.append(i > 0 ? "," : "").append(ExtFieldUtils.getXTypeAndConfigQuery(cfg, part + "_query", queryCols.get(i), dictList));
		sb.append("];\nvar " + part + "_edit_fields = [");
		for (int i = 0; updateCols != null && i < updateCols.size(); i++) {
			ColItemLayout item = updateCols.get(i);
			sb.append(i > 0 ? "," : "").append("{").append(ExtFieldUtils.getXTypeAndConfig(cfg, part + "_update", getCol(cfg, item), item, dictList)).append("\n}");
		}
		sb.append("];\nvar " + part + "_columns = [");
		for (int i = 0; listCols != null && i < listCols.size(); i++)
			sb.append(i > 0 ? "," : "").append("\n\t{header:'" + listCols.get(i).getDisplay_name() + "', dataIndex:'" + getCol(cfg, listCols.get(i)).getP_name() + "'}");
		return sb.append("];\n").toString();
	}
%>
<%
	AutoConfig cfg = GuideDatabaseUtils.getAutoConfig(request.getParameter("_functionBm"));
	List<String> dictList = new ArrayList<String>();
	out.println("// " + cfg.getDisplay_name() + "：由 guide/preview_js.jsp 按设计器配置生成，_funcPage_* 变量由页面JSP定义");
	out.print(getPart(cfg, "_main", cfg.getMain_query_cols(), cfg.getMain_update_cols(), cfg.getMain_list_cols(), dictList));
	if (cfg.getChild_table() != null)
		out.print(getPart(cfg, "_child", cfg.getChild_query_cols(), cfg.getChild_update_cols(), cfg.getChild_list_cols(), dictList));
	out.print("var _buttons = [");
	List<FuncChild> btns = cfg.getFunc_info().getBtns();
	for (int i = 0; btns != null && i < btns.size(); i++)
		out.print((i > 0 ? "," : "") + "\n\t{id:'_btn_" + btns.get(i).getType() + "', action:'" + btns.get(i).getFunc_code() + "', "
				+ ExtUtils.getButtonExt(btns.get(i)) + "}");
	out.println("];");
	out.print("var _dicts = [");
	for (int i = 0; i < dictList.size(); i++)
		out.print((i > 0 ? "," : "") + "'" + dictList.get(i) + "'");
	out.println("];");
%>
Ext.onReady(function() {
	var main = Ext.create('Ext.grid.Panel', {
		title : '<%=cfg.getDisplay_name()%>',
		tbar : [{xtype : 'form', layout : 'column', border : false, items : _main_query_fields}].concat(_buttons),
		columns : _main_columns
	});
	Ext.create('Ext.container.Viewport', {layout : 'fit', items : [main]});
});

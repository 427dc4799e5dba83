/*
 * Holds the full configuration of one generated function page: its id, display name, project code,
 * its JSP, JS and CSS paths, its function and button settings, and its main and child table
 * definitions. It also keeps one ordered layout list for each view, covering main and child query,
 * list and update plus export, along with page sizes and subtitles. Apart from accessors, the only
 * logic is getFuncChild, which searches FuncInfo's button list by type. Callers must set func_info
 * before calling it, or it returns null.
 */
package com.bralador.qxgl.common.guide.config;

import com.bralador.qxgl.common.guide.config.table.ChildTable;
import com.bralador.qxgl.common.guide.config.table.ColItemLayout;
import com.bralador.qxgl.common.guide.config.table.MainTable;
import com.bralador.qxgl.common.util.CommonUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutoConfig implements Serializable {
	/**
	 * Fixed at 1L so that serialized instances still deserialize after compatible field changes.
	 * Changing it makes earlier serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String id;// 配置表id
	private String display_name;// 功能名称
	private String project_code;// 项目名称
	private String jsp_file_path;// JSP文件路径
	private String js_file_path;// JS文件路径
	private FuncInfo func_info;// 功能配置
	private MainTable main_table;// 主实体配置
	private ChildTable child_table;// 子实体配置
	private String css_file_path;// 私有css文件路径

	/**
	 * The six layout lists are split by table (main or child) and by view (query, list or update).
	 * Each list starts null until it is set, so readers must handle null.
	 */
	private List<ColItemLayout> main_query_cols;
	private List<ColItemLayout> main_list_cols;
	private List<ColItemLayout> main_update_cols;
	private List<ColItemLayout> child_query_cols;
	private List<ColItemLayout> child_list_cols;
	private List<ColItemLayout> child_update_cols;
	private List<ColItemLayout> export_cols;
	/**
	 * Page sizes are kept as strings, so any numeric use needs parsing by the reader. Null means
	 * no size was set.
	 */
	private String main_page_size;
	private String child_page_size;
	private Map<String, String> subtitle;

	/**
	 * Starts as an empty HashSet, so names can be added without a null check, and adding a name
	 * twice keeps one copy. setValidatorSet swaps in the caller's own set rather than a copy.
	 */
	private Set<String> validatorSet = new HashSet<String>();
	/**
	 * Stays false until setCkeditor turns it on.
	 */
	private boolean ckeditor = false;

	public boolean isCkeditor() {
		return ckeditor;
	}

	public void setCkeditor(boolean ckeditor) {
		this.ckeditor = ckeditor;
	}

	public Set<String> getValidatorSet() {
		return validatorSet;
	}

	public void setValidatorSet(Set<String> validatorSet) {
		this.validatorSet = validatorSet;
	}

	public Map<String, String> getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(Map<String, String> subtitle) {
		this.subtitle = subtitle;
	}

	public String getCss_file_path() {
		return css_file_path;
	}

	public void setCss_file_path(String css_file_path) {
		this.css_file_path = css_file_path;
	}

	public List<ColItemLayout> getMain_query_cols() {
		return main_query_cols;
	}

	public void setMain_query_cols(List<ColItemLayout> main_query_cols) {
		this.main_query_cols = main_query_cols;
	}

	public List<ColItemLayout> getMain_list_cols() {
		return main_list_cols;
	}

	public void setMain_list_cols(List<ColItemLayout> main_list_cols) {
		this.main_list_cols = main_list_cols;
	}

	public List<ColItemLayout> getMain_update_cols() {
		return main_update_cols;
	}

	public void setMain_update_cols(List<ColItemLayout> main_update_cols) {
		this.main_update_cols = main_update_cols;
	}

	public List<ColItemLayout> getChild_query_cols() {
		return child_query_cols;
	}

	public void setChild_query_cols(List<ColItemLayout> child_query_cols) {
		this.child_query_cols = child_query_cols;
	}

	public List<ColItemLayout> getChild_list_cols() {
		return child_list_cols;
	}

	public void setChild_list_cols(List<ColItemLayout> child_list_cols) {
		this.child_list_cols = child_list_cols;
	}

	public List<ColItemLayout> getChild_update_cols() {
		return child_update_cols;
	}

	public void setChild_update_cols(List<ColItemLayout> child_update_cols) {
		this.child_update_cols = child_update_cols;
	}

	public List<ColItemLayout> getExport_cols() {
		return export_cols;
	}

	public void setExport_cols(List<ColItemLayout> export_cols) {
		this.export_cols = export_cols;
	}

	public String getMain_page_size() {
		return main_page_size;
	}

	public void setMain_page_size(String main_page_size) {
		this.main_page_size = main_page_size;
	}

	public String getChild_page_size() {
		return child_page_size;
	}

	public void setChild_page_size(String child_page_size) {
		this.child_page_size = child_page_size;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getProject_code() {
		return project_code;
	}

	public void setProject_code(String project_code) {
		this.project_code = project_code;
	}

	public String getJsp_file_path() {
		return jsp_file_path;
	}

	public void setJsp_file_path(String jsp_file_path) {
		this.jsp_file_path = jsp_file_path;
	}

	public String getJs_file_path() {
		return js_file_path;
	}

	public void setJs_file_path(String js_file_path) {
		this.js_file_path = js_file_path;
	}

	public FuncInfo getFunc_info() {
		return func_info;
	}

	public void setFunc_info(FuncInfo func_info) {
		this.func_info = func_info;
	}

	public MainTable getMain_table() {
		return main_table;
	}

	public void setMain_table(MainTable main_table) {
		this.main_table = main_table;
	}

	public ChildTable getChild_table() {
		return child_table;
	}

	public void setChild_table(ChildTable child_table) {
		this.child_table = child_table;
	}

	/**
	 * Finds a button by a linear scan of FuncInfo's btns list; btnsMap is not consulted. It
	 * returns null in three cases: func_info is null, CommonUtil.isEmpty reports the button list
	 * empty, or no button matches. With duplicates the first one wins: for button types add, edit,
	 * add and funcType add, the first add is returned.
	 */
	public FuncChild getFuncChild(String funcType) {
		if (this.getFunc_info() == null)
			return null;

		// Skips the scan entirely when CommonUtil.isEmpty reports the button list empty.
		if (CommonUtil.isEmpty(this.getFunc_info().getBtns()))
			return null;

		for (FuncChild f : this.getFunc_info().getBtns()) {
			// Each button's type is compared with equals against funcType, and the method returns
			// at the first hit.
			if (f.getType().equals(funcType))
				return f;
		}
		return null;
	}

}

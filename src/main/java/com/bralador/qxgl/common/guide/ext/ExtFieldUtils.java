/*
 * Builds Ext JS field configurations as JavaScript source strings for generated form pages, from a
 * column's settings (ColItem) and its layout entry (ColItemLayout) within an AutoConfig.
 * getXTypeAndConfigQuery returns a complete braced panel for a query form. getXTypeAndConfig
 * returns only a property list starting with flex, which the caller wraps in braces, for an edit
 * form. Both call isMoreTextInput to decide whether a dictionary field gets an underscore-wrapped
 * id. Both append each combo-box dictionary query to the caller's dictList. getClientDefault
 * supplies the edit field's initial value expression.
 */
package com.bralador.qxgl.common.guide.ext;

import com.bralador.qxgl.common.guide.config.AutoConfig;
import com.bralador.qxgl.common.guide.config.table.ColItem;
import com.bralador.qxgl.common.guide.config.table.ColItemLayout;
import com.bralador.qxgl.common.guide.util.FileUtils;
import com.bralador.qxgl.common.util.CommonUtil;

import java.net.URLEncoder;
import java.util.List;

public class ExtFieldUtils {

	public static String getXTypeAndConfigQuery(AutoConfig cfg,
			String actionType, ColItemLayout item, List<String> dictList) {
		// Takes the column definition from the main table when the layout item names that table,
		// otherwise from the child table; col must be found, since it is read below without a null
		// check.
		ColItem col = null;
		if (item.getTabble_name().equals(cfg.getMain_table().getTable_name())) {
			col = cfg.getMain_table().getColMap().get(item.getCol_name());
		} else {
			col = cfg.getChild_table().getColMap().get(item.getCol_name());
		}

		String name = FileUtils.getQueryFieldName(item, col, actionType);
		String optype = FileUtils.getQueryOptype(col);
		String lab = item.getDisplay_name();
		// Labels over six characters are cut, e.g. a nine-character label becomes its first six
		// characters followed by "...".
		if (lab != null && lab.length() > 6) {
			lab = lab.substring(0, 6) + "...";
		}
		String columnWidth = item.getColumnWidth();
		// With no configured width the field takes a quarter of the row.
		if (CommonUtil.isEmpty(columnWidth)) {
			columnWidth = "0.25";
		}
		String extStr = "{";
		// When getQueryOptype returns "BETREEN", two text fields share an hbox: "_start"+name
		// takes 0.6 of the width and carries the label, and "_end"+name takes 0.4 with a narrow
		// "至" label.
		if (optype.equals("BETREEN")) {
			extStr = "{\n" + "	layout : 'hbox',\n" + "	columnWidth : "
					+ columnWidth + "," + "\n	defaultType : 'textfield',"
					+ "\n	baseCls: 'my-panel-no-border'," + "\n	items : [{"
					+ "\n		flex : 0.6," + "\n		name:'_start" + name
					+ "'," + "\n		xtype : 'textfield',"
					+ "\n		fieldLabel : '" + lab + "'" + "\n},{"
					+ "\n	flex : 0.4," + "\n		name:'_end" + name + "',"
					+ "\n	xtype : 'textfield'," + "\n	labelWidth:20,"
					+ "\n	fieldLabel : '&nbsp;至'"
					+ "\n}]" + "}";
		} else {
			String id = name;
			String tid = null;
			// Ajax and open-window dictionaries get an id and name wrapped in underscores, e.g.
			// "userId" becomes "_userId_", while vid in the dictionary query keeps the plain name.
			if (ExtFieldUtils.isMoreTextInput(col)) {
				tid = "_" + id + "_";
			}
			extStr = "{\n" + "	layout : 'fit',\n" + "	columnWidth : "
					+ columnWidth + "," + "\n	defaultType : 'textfield',"
					+ "\n	xtype:'panel',"
					+ "\n	baseCls: 'my-panel-no-border'," + "\n	border:false,"
					+ "\n	items : [{" + "\n		id:'"
					+ (tid == null ? id : tid) + "'," + "\n		name:'"
					+ (tid == null ? id : tid) + "'," + "\n		fieldLabel : '"
					+ lab + "'," ;
			if ("DICT".equals(col.getInput_type())) {
				// The dictionary query is the column's config with vid, tid and ignore=true
				// appended; only combox dictionaries are added to dictList, and all other events
				// render a DictTextField.
				String dict = col.getInput_type_config() + "&vid=" + id
						+ "&tid=" + (tid == null ? id : tid) + "&ignore=true";
				if ("combox".equals(col.getDictEvent())) {
					extStr += "\n		xtype:'DictComboBox',";
					dictList.add(dict);
				} else {
					extStr += "\n		xtype:'DictTextField',";
				}

				extStr += "\n		dict:'" + dict + "'";
			} else {
				extStr += "\n		xtype : 'textfield'";
			}
			// Closes the single-item array and the outer panel opened above.
			extStr += "\n	}]\n}";
		}
		return extStr;
	}

	/**
	 * True only for DICT columns whose dictionary event is ajax or openwindow.
	 */
	public static boolean isMoreTextInput(ColItem col) {
		if ("DICT".equals(col.getInput_type())
				&& ("ajax".equals(col.getDictEvent()) || "openwindow"
						.equals(col.getDictEvent()))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a JavaScript expression for the field's initial value, or null when the value type
	 * is not a client default or its config is empty; e.g. CLIENT_DEF with it's gives 'it\'s',
	 * because the replacement string yields a backslash before each quote.
	 */
	public static String getClientDefault(AutoConfig cfg, String actionType,
			ColItem col) {
		if ("CLIENT_DEF".equals(col.getValue_type())) {
			if (CommonUtil.isNotEmpty(col.getValue_type_config())) {
				return "'"
						+ col.getValue_type_config().replaceAll("'", "\\\\'")
						+ "'";
			}
		} else if ("CLIENT_DEF_TIME".equals(col.getValue_type())
				|| "CLIENT_DEF_DATE".equals(col.getValue_type())) {
			if (CommonUtil.isNotEmpty(col.getValue_type_config())) {
				return "new Date().format('" + col.getValue_type_config()
						+ "')";
			}
		} else if ("CLIENT_DEF_FUNC".equals(col.getValue_type())) {
			if (CommonUtil.isNotEmpty(col.getValue_type_config())) {
				return col.getValue_type_config() + "()";
			}
		}
		return null;
	}

	/**
	 * The id is actionType joined to p_name, e.g. "_child_update" and "code" give
	 * "_child_updatecode"; the returned text has no surrounding braces and begins with a newline.
	 */
	public static String getXTypeAndConfig(AutoConfig cfg, String actionType,
			ColItem col, ColItemLayout item, List<String> dictList) {
		String id = actionType + col.getP_name();
		String tid = null;
		if (ExtFieldUtils.isMoreTextInput(col)) {
			tid = "_" + id + "_";
		}
		String extStr = "\n	flex : 1,\n";
		extStr += "	id:'" + (tid == null ? id : tid) + "'," + "\n	inputId:'"
				+ (tid == null ? id : tid) + "_input'";
		if ("DATE".equals(col.getInput_type())) {
			String xtype = "textfield";
			String xtypeConfig = "";
			if (CommonUtil.isNotEmpty(col.getInput_type())) {

				// Inside this branch the type is already DATE, so the field is a datefield;
				// altFormats accepts the four listed patterns plus the configured format when one
				// is set.
				if (col.getInput_type().equals("DATE")) {
					xtype = "datefield";
					xtypeConfig = col.getInput_type_config();
					extStr += ",\n	xtype:'" + xtype + "'";
					if (CommonUtil.isNotEmpty(xtypeConfig)
							&& !xtypeConfig.trim().equals("")) {
						xtypeConfig = "format:'" + xtypeConfig + "'";
						extStr += ",\n" + "	" + xtypeConfig;
					}
					extStr += ",\n	altFormats:'Y/m/d H:i:s|Y/m/d|Y-m-d|Y-m-d H:i:s"
							+ (CommonUtil.isEmpty(xtypeConfig) ? "" : "|"
									+ col.getInput_type_config()) + "'";
				}
			} else {
				extStr += ",\n	xtype:'" + xtype + "'";
			}
		} else if ("FILE".equals(col.getInput_type())) {
			extStr += ",\n	xtype:'fileuploadfield'";
		} else if ("TEXTAREA".equals(col.getInput_type())) {
			extStr += ",\n	xtype:'textarea'";
		} else if ("HTMLEDIT".equals(col.getInput_type())) {
			extStr += ",\n	xtype:'htmleditor'";
		} else if ("FCKEDITOR".equals(col.getInput_type())) {
			extStr += ",\n	xtype:'textarea'";
		} else if ("DICT".equals(col.getInput_type())) {
			// Unlike the query version, tid is left empty for plain dictionaries and no ignore
			// flag is added.
			String dict = col.getInput_type_config() + "&vid=" + id + "&tid="
					+ (tid == null ? "" : tid);
			if ("combox".equals(col.getDictEvent())) {
				extStr += ",\n	xtype:'DictComboBox'";
				dictList.add(dict);
			} else if ("ajax".equals(col.getDictEvent())
					|| "openwindow".equals(col.getDictEvent())) {
				extStr += ",\n	xtype:'DictTextField'";
			}
			extStr += ",\n	dict:'" + dict + "'";

			// An mselect=1 parameter in the dictionary query, parsed by
			// CommonUtil.getParameterMap, turns on multiple selection.
			if ("1".equals(CommonUtil.getParameterMap(dict).get("mselect"))) {
				extStr += ",\n	multiSelect:true";
			}
		} else if ("CHECKBOX".equals(col.getInput_type())) {
			extStr += ",\n	xtype:'checkboxfield'";
			String xtypeConfig = col.getInput_type_config();
			// A checkbox with no config submits "1" when checked.
			if (CommonUtil.isEmpty(xtypeConfig)) {
				xtypeConfig = "1";
			}
			extStr += ",\n	inputValue:'" + xtypeConfig + "'";
		} else if ("HIDDEN".equals(col.getInput_type())) {
			extStr += ",\n	xtype:'hidden'";
		} else if ("PASSWORD".equals(col.getInput_type())) {
			extStr += ",\n	xtype:'textfield',\n" + "	inputType: 'password'";
		} else if ("NUMBER".equals(col.getInput_type())) {
			extStr += ",\n	xtype:'numberfield'";
		} else {
			extStr += ",\n	xtype:'textfield'";
		}

		// Only CLIENT_INPUT columns that are not primary keys stay editable.
		if (!"CLIENT_INPUT".equals(col.getUpdate_type())
				|| "true".equals(col.getIspk())) {
			extStr += ",\n	disabled:true";
		}

		if (CommonUtil.isNotEmpty(item.getHeight())) {
			extStr += ",\n	height:" + item.getHeight();
		}
		boolean isCopy = false;
		// When editing a child row, its foreign-key column is also disabled and submitted under
		// the prefixed name below.
		if ("_child_update".equals(actionType)) {
			// the foreign key column of the child table is shown read-only
			String fk_name = cfg.getChild_table().getColMap()
					.get(cfg.getChild_table().getForeign()).getP_name();
			if (col.getP_name().equals(fk_name)) {
				extStr += ",\n	disabled:true";
				isCopy = true;
			}
		}

		// Primary-key and copied foreign-key values submit as "_"+p_name; multi-text dictionaries
		// submit as "_"+p_name+"_".
		if ("true".equals(col.getIspk()) || isCopy) {
			extStr += ",\n	name:'_" + col.getP_name() + "'";
		} else {
			extStr += ",\n	name:'"
					+ (tid == null ? col.getP_name() : ("_" + col.getP_name() + "_"))
					+ "'";
		}

		// Blanks are allowed only when isnull is "true" and the validator is not EMPTY; required
		// fields get a red asterisk in their label.
		boolean isnull = "true".equals(col.getIsnull());
		if ("EMPTY".equals(col.getValidator_type())) {
			isnull = false;
		}
		extStr += ",\n	allowBlank:" + (isnull ? "true" : "false");
		if (CommonUtil.isNotEmpty(col.getBlank_text())) {
			extStr += ",\n	blankText:'" + col.getBlank_text() + "'";
		}

		String lab = item.getDisplay_name();
		if (lab != null && lab.length() > 6) {
			lab = lab.substring(0, 6) + "...";
		}
		extStr += ",\n	fieldLabel : '" + lab
				+ (isnull ? "" : "<span style=\"color:red\">*</span>") + "'";

		String clientDef = ExtFieldUtils.getClientDefault(cfg, actionType, col);
		if (CommonUtil.isNotEmpty(clientDef)) {
			extStr += ",\n	value:" + clientDef;
		}
		if (CommonUtil.isNotEmpty(col.getCol_length())) {
			extStr += ",\n	databaseSize:" + col.getCol_length();
		}
		if (CommonUtil.isNotEmpty(col.getDecimal())) {
			extStr += ",\n	databaseDecimal:" + col.getDecimal();
		}

		// VTYPE uses the validator value directly as vtype; REG values are URL-encoded; other
		// types on non-DICT fields get vtype "check_"+type; EMPTY or no validator falls back to
		// autoBaseCheck.
		if (!"EMPTY".equals(col.getValidator_type())
				&& CommonUtil.isNotEmpty(col.getValidator_type())) {
			if (col.getValidator_type().equals("VTYPE")) {
				extStr += ",\n	vtype:'" + col.getValidator_value() + "'";
			} else {
				extStr += ",\n	validator_type:'" + col.getValidator_type()
						+ "'";
				if (CommonUtil.isNotEmpty(col.getValidator_value())) {
					if (col.getValidator_type().equals("REG")) {
						extStr += ",\n	validator_config:'"
								+ URLEncoder.encode(col.getValidator_value())
								+ "'";
					} else {
						extStr += ",\n	validator_config:'"
								+ col.getValidator_value() + "'";
					}
				}
				if (!"DICT".equals(col.getInput_type())) {
					extStr += ",\n	vtype:'check_" + col.getValidator_type()
							+ "'";
				}
			}
			if (col.getValidator_error_msg() != null) {
				extStr += ",\n	validator_error_msg:'"
						+ col.getValidator_error_msg() + "'";
			}
		} else {
			extStr += ",\n	vtype:'autoBaseCheck'";
		}
		if (col.getEmpty_text() != null) {
			extStr += ",\n	emptyText :'" + col.getEmpty_text() + "'";
		}

		return extStr;
	}

}

/*
 * Routes command strings from the workspace frame to handler objects kept in a map keyed by each
 * handler's getName(). The constructors fill that map once by registering 889 handlers. For each
 * ActionEvent, actionPerformed reads the command string and, depending on the docked panel index
 * and the selected tree node, may rewrite the generic tree new or delete command into its schema
 * or script form. It then looks the result up and calls perform with the frame, this listener and
 * the untouched event. Both stages read the frame, so it must be set by the constructor or
 * setFrame before events arrive. The many public string constants give each command a symbol whose
 * value is the same text as its name.
 */
package com.torsalor.datastudio.mainframe;

import com.torsalor.datastudio.schematree.DirScriptFileNode;
import com.torsalor.datastudio.schematree.DirScriptFolderNode;
import com.torsalor.datastudio.schematree.DirScriptMountNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;
import com.common.ui.tree.filesystem.CTreeMountNode;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.JPopupMenu;

import app.ui.AppAction;
import app.ui.BaseTreeNode;
import app.ui.TreeSelection;
import app.ui.DialogUtils;
import app.ui.FrameActionListener;
import app.ui.MountPropertiesDialog;
import app.ui.ServiceLogger;
import app.ui.WorkspaceFrame;
import app.ui.AutomateIntroInsertAction;
import app.ui.IntroUpdateAction;
import app.ui.IntroDeleteAction;
import app.ui.IntroSelectAction;
import app.ui.CommentStatementAction;
import app.ui.CommentLineAction;
import app.ui.UncommentCmtAction;
import app.ui.AutomateIntroColumnsAction;
import app.ui.QualifiedColumnsAction;
import app.ui.IntroValueStubsAction;
import app.ui.AutomateMultilineAction;
import app.ui.MorphSingleLineAction;
import app.ui.MorphToLowerAction;
import app.ui.MorphToUpperAction;
import app.ui.MorphToSeparatedListAction;
import app.ui.MorphToCommaQuoteListAction;
import app.ui.SchemaNewAction;
import app.CloneSchemaAction;
import app.ui.SchemaTreeOpenAction;
import app.ui.TreeSchemaOpenInNewAction;
import app.ui.OpenSchemaInCurrentAction;
import app.ui.TreeSchemaDeleteAction;
import app.ui.ConnectAction;
import app.ui.SchemaDisconnectAction;
import app.ui.SchemaPropertiesAction;
import app.ui.RefreshTreeAction;
import app.ui.TreeScriptOpenAction;
import app.ui.OpenScriptInCurrentAction;
import app.ui.OpenInNewScriptAction;
import app.ui.OpenScriptInNewAction;
import app.ui.EditScriptAction;
import app.ui.NewScriptAction;
import app.ui.TreeScriptDeleteAction;
import app.ui.RenameScriptAction;
import app.ui.CreateDirectoryAction;
import app.ui.MountDirectoryAction;
import app.ui.UnmountDirectoryAction;
import app.ui.ScriptCheckoutAction;
import app.ui.HistoryAction;
import app.ui.ProcedureEditorAction;
import app.ui.ProcedureDebuggerAction;
import app.ui.QueryAnalyzerAction;
import app.ui.QueryAnalyzerAsAction;
import app.ui.CloneQueryAnalyzerAction;
import app.ui.OpenQueryAnalyzerAction;
import app.ui.OpenXmlEditorAction;
import app.ui.OpenHtmlEditorAction;
import app.ui.EditorJavaScriptAction;
import app.ui.JavaEditorAction;
import app.ui.TextModeAction;
import app.ui.TextEditorAction;
import app.ui.SchemaSqlAction;
import app.ui.SchemaXmlAction;
import app.ui.AnotherInstanceAction;
import app.ui.OptionsAction;
import app.ui.KeyAssistAction;
import app.ui.ScriptOptionsAction;
import app.ui.ExitAction;
import app.ui.TechnicalSupportAction;
import app.ui.OnlineDocumentationAction;
import app.ui.MailingListAction;
import app.ui.LicenseAction;
import app.ui.MemoryMonitorAction;
import app.ui.AboutAction;
import app.ui.NewFileAction;
import app.ui.EditorLaunchAction;
import app.ui.WorkspaceOpenAction;
import app.ui.CloseActiveDocumentAction;
import app.ui.OpenSchemaAction;
import app.ui.SaveQueryAction;
import app.ui.SaveQueryAsAction;
import app.ui.SaveResultsAction;
import app.ui.SaveAllAction;
import app.ui.CutAction;
import app.ui.WorkspaceCopyAction;
import app.ui.WorkspacePasteAction;
import app.ui.BookmarkToggleAction;
import app.ui.BookmarkNextAction;
import app.ui.BookmarkPreviousAction;
import app.ui.PasteExtAction;
import app.ui.UndoAction;
import app.ui.RedoAction;
import app.ui.SelectAllAction;
import app.ui.IncrementalFindAction;
import app.ui.FindAction2;
import app.ui.FindNextAction;
import app.ui.FindPreviousAction;
import app.ui.FindReplaceAction;
import app.GotoLineAction;
import app.ui.ToLowerAction;
import app.ui.ToUpperAction;
import app.ui.PreviewAction;
import app.ui.WorkspacePrintAction;
import app.ui.ParseAction;
import app.ui.QueryPanelExecuteAction;
import app.ui.ExecuteCurrentAction;
import app.ui.ExecuteEditAction;
import app.ui.ExecuteExplainAction;
import app.ui.ExecuteParamAction;
import app.ui.WorkspaceCancelAction;
import app.ui.BeautifySqlAction;
import app.ui.BeautifySqlScriptAction;
import app.ui.ToggleAutoCommitAction;
import app.ui.QueryPanelCommitAction;
import app.ui.RollbackAction;
import app.ui.ReconnectAction;
import app.ui.AutoCompleteAction;
import app.ui.AutoOnAllSchemasAction;
import app.ui.RefreshAutoSchemaAction;
import app.ui.DescribeAction;
import app.ui.DescribeCompleteAction;
import app.ui.ShowTextAction;
import app.ui.ShowTextHistoryAction;
import app.ui.ShowDbmsOutputAction;
import app.ui.ShowGridAction;
import app.ui.PivotTableToggleAction;
import app.ui.ShowExecPlanAction;
import app.ui.ShowServerTraceAction;
import app.ui.ShowClientStatsAction;
import app.ui.ShowScriptDetailsAction;
import app.ui.ToggleQueryStatsAction;
import app.ui.ShiftHelpAction;
import app.ShowPreviousPanelAction;
import app.ui.ShowAppToolbarAction;
import app.ui.WindowMultiTabToggleAction;
import app.ui.ServerBrowserAction;
import app.ui.ShowDetailToolbarAction;
import app.ui.ShowQueryResultsAction;
import app.ui.ToggleQueryToolbarAction;
import app.ui.ShowEditorWindowAction;
import app.ui.NextTabAction;
import app.ui.PreviousTabAction;
import app.ui.WindowCloseTabAction;
import app.ui.CloseAllTabsAction;
import app.ui.CloseOtherWindowsAction;
import app.ui.NextInnerTabAction;
import app.ui.RenameTabAction;
import app.ui.FocusTreeDocumentAction;
import app.ui.FocusTopAction;
import app.ui.ImportAction;
import app.ui.ExportAction;
import app.ui.ImportToolAction;
import app.ui.ExportTableAction;
import app.ui.ObjectSearchTool;
import app.ui.ObjectSearchAction;
import app.ui.ToolsQueryProfilerAction;
import app.ui.QueryProfilerAction;
import app.ui.QueryBuilderAction;
import app.ui.ToolsScriptorAction;
import app.ui.ToolsScriptGeneratorAction;
import app.ui.GenerateServerScriptAction;
import app.ui.ScriptGeneratorAction;
import app.ui.ErDiagramAction;
import app.ui.ERDiagramGeneratorAction;
import app.ui.SchemaDiffAction;
import app.ui.FileDiffAction;
import app.ui.DiffTabAction;
import app.ui.CopyDiffAction;
import app.ui.ToolsDirDiffAction;
import app.ui.ResultsDiffAction;
import app.ui.ExplainWhiteboardAction;
import app.ui.ExecMonitorAction;
import app.ui.ImageViewerAction;
import app.ui.DbaToolsStorageManagerAction;
import app.ui.StorageManagerAction;
import app.ui.DbaToolsRollbackSegmentManagerAction;
import app.ui.RollbackSegmentManagerAction;
import app.ui.RedoLogManagerAction;
import app.ui.LogManagerAction;
import app.ui.SecurityManagerAction;
import app.ui.DbaSecurityManagerAction;
import app.ui.DbaToolsSessionManagerAction;
import app.ui.SessionManagerAction;
import app.ui.SgaTraceAction;
import app.ui.SgaTraceContextAction;
import app.ui.DbaToolsServerStatisticsAction;
import app.ui.ServerStatisticsAction;
import app.ui.DbaToolsInstanceManagerAction;
import app.ui.InstanceManagerAction;
import app.ui.DbaToolsSqlServerAgentAction;
import app.ui.SqlServerAgentAction;
import app.ui.EditTableDataAction;
import app.ui.MultipleObjectsCreateScriptAction;
import app.ui.MultipleObjectsCreateFileAsAction;
import app.ui.ScriptMultipleObjectsAction;
import app.ui.ScriptMultipleObjectsDropAction;
import app.ui.MultipleObjectsDropNewWindowAction;
import app.ui.ScriptMultipleDropAction;
import app.ui.DeleteMultipleObjectsAction;
import app.ui.CreateTableColumnAction;
import app.ui.TableColumnCreateFileAsAction;
import app.ui.NewTableColumnScriptAction;
import app.ui.AlterTableColumnScriptAction;
import app.ui.TableColumnAlterScriptAction;
import app.ui.AlterColumnAction;
import app.ui.ScriptTableColumnDropAction;
import app.ui.ScriptColumnDropAction;
import app.ui.ScriptTableColumnDropNewWindowAction;
import app.ui.SelectStarAction;
import app.ui.ScriptTableSelectStarAction;
import app.ui.SelectStarNewWindowAction;
import app.ui.ScriptTableSelectAction;
import app.ui.ScriptTableSelectFileAsAction;
import app.ui.NewWindowScriptAction;
import app.ui.ScriptTableCreateAction;
import app.ui.CreateFileAsAction;
import app.ui.CreateTableScriptAction;
import app.ui.CreateTableFullAction;
import app.ui.ScriptsTableAction;
import app.ui.CreateTableFullScriptAction;
import app.ui.ReplaceTableScriptAction;
import app.ui.TableReplaceScriptAction;
import app.ui.ReplaceTableNewWindowAction;
import app.ui.ScriptTableAlterAction;
import app.ui.ScriptTableAlterFileAsAction;
import app.ui.AlterTableNewWindowAction;
import app.ui.DropTableAction;
import app.ui.ScriptTableDropAction;
import app.ui.ScriptTableDropNewWinAction;
import app.ui.InsertScriptAction;
import app.ui.InsertFileAsScriptAction;
import app.ui.InsertScriptNewWindowAction;
import app.ui.UpdateScriptAction;
import app.ui.ScriptUpdateAction;
import app.ui.ScriptUpdateNewWinAction;
import app.ui.DeleteScriptAction;
import app.ui.ScriptDeleteAction;
import app.ui.ScriptDeleteNewWinAction;
import app.ui.TablePermissionsGrantAction;
import app.ui.ScriptTablePermissionsToFileAction;
import app.ui.GrantScriptAction;
import app.ui.ScriptTablePermissionsRevokeAction;
import app.ui.ScriptTablePermissionsRevokeFileAsAction;
import app.ui.RevokeTablePermissionsAction;
import app.ui.ScriptViewSelectStarAction;
import app.ui.SelectStarScriptAction;
import app.ui.ScriptViewSelectStarNewWindowAction;
import app.ui.ScriptViewSelectAction;
import app.ui.ViewScriptAction;
import app.ui.ScriptViewSelectNewWindowAction;
import app.ui.CreateScriptViewAction;
import app.ui.ScriptViewCreateFileAsAction;
import app.ui.ScriptViewCreateAction;
import app.ui.AlterScriptAction;
import app.ui.AlterScriptViewAction;
import app.ui.ScriptViewAlterNewWinAction;
import app.ui.ReplaceScriptAction;
import app.ui.ViewReplaceFileAsAction;
import app.ui.ScriptViewReplaceAction;
import app.ui.ScriptViewDropAction;
import app.ui.ScriptViewAction;
import app.ui.ScriptViewDropNewWindowAction;
import app.ui.ViewPermissionsGrantAction;
import app.ui.ScriptViewPermissionsGrantFileAsAction;
import app.ui.ScriptGrantWindowAction;
import app.ui.ScriptViewPermissionsRevokeAction;
import app.ui.ViewPermissionsRevokeFileAsAction;
import app.ui.RevokePermissionsNewWindowAction;
import app.ui.ScriptProcedureCreateAction;
import app.ui.CreateProcedureScriptAction;
import app.ui.CreateProcedureAction;
import app.ui.ReplaceProcedureScriptAction;
import app.ui.ReplaceFileAsScriptAction;
import app.ui.ProcedureReplaceNewWindowAction;
import app.ui.AlterProcedureAction;
import app.ui.AlterFileAsProcedureAction;
import app.ui.AlterProcedureWindowAction;
import app.ui.DropProcedureScriptAction;
import app.ui.DropProcedureScriptSaveAsAction;
import app.ui.DropProcedureNewWinAction;
import app.ui.ScriptProcedureExecuteAction;
import app.ui.ProcedureExecuteAction;
import app.ui.ScriptProcedureExecuteNewWindowAction;
import app.ui.ExecuteBindScriptAction;
import app.ui.ScriptProcedureExecuteBindFileAction;
import app.ui.ScriptExecuteBindNewWinAction;
import app.ui.GrantPermissionsAction;
import app.ui.ScriptProcedureGrantAction;
import app.ui.GrantProcedurePermissionsAction;
import app.ui.RevokeProcedurePermissionsScriptAction;
import app.ui.RevokeProcedurePermissionsAction;
import app.ui.ScriptProcedurePermissionsRevokeAction;
import app.ui.CreateFunctionScriptAction;
import app.ui.CreateFileAsScriptAction;
import app.ui.CreateWindowScriptAction;
import app.ui.ScriptFunctionReplaceAction;
import app.ui.ScriptFunctionReplaceFileAsAction;
import app.ui.ReplaceFunctionInNewWindowAction;
import app.ui.FunctionAlterAction;
import app.ui.AlterFileAsScriptAction;
import app.ui.AlterNewWindowAction;
import app.ui.ScriptFunctionDropAction;
import app.ui.DropFileScriptAction;
import app.ui.DropNewWindowScriptFunction;
import app.ui.FunctionExecuteAction;
import app.ui.ExecuteFunctionScriptAction;
import app.ui.FunctionExecuteScriptAction;
import app.ui.ScriptFunctionExecuteAction;
import app.ui.BindFileAsScriptAction;
import app.ui.ExecuteBindNewWindowAction;
import app.ui.FunctionGrantScript;
import app.ui.ScriptFunctionPermissionsGrantAction;
import app.ui.PermissionGrantAction;
import app.ui.RevokePermissionsScriptAction;
import app.ui.ScriptFunctionPermissionsRevokeAction;
import app.ui.FunctionPermissionsRevokeNewWinAction;
import app.ui.ScriptTriggerCreateAction;
import app.ui.ScriptTriggerCreateFileAsAction;
import app.ui.ScriptTriggerCreateNewWindowAction;
import app.ui.ScriptTriggerReplaceAction;
import app.ui.ScriptTriggerReplaceFileAsAction;
import app.ui.ScriptTriggerReplaceNewWinAction;
import app.ui.AlterTriggerScriptAction;
import app.ui.ScriptTriggerAlterFileAction;
import app.ui.ScriptTriggerAlterAction;
import app.ui.DropTriggerAction;
import app.ui.ScriptTriggerDropFileAction;
import app.ui.ScriptTriggerDropNewWindowAction;
import app.ui.ScriptTriggerPermissionsAction3;
import app.ui.ScriptTriggerPermissionsAction;
import app.ui.TriggerPermissionsAction;
import app.ui.ScriptTriggerPermissionsAction2;
import app.ui.ScriptTriggerPermissionsFileAsAction;
import app.ui.ScriptTriggerPermissionsNewWindowAction;
import app.ui.ConstraintCreateScriptAction;
import app.ui.ScriptConstraintCreateFileAsAction;
import app.ui.ScriptConstraintNewWindowAction;
import app.ui.ScriptConstraintDropAction;
import app.ui.DropFileAsAction;
import app.ui.ConstraintDropNewWindowAction;
import app.ui.ScriptConstraintPermissionsGrantAction;
import app.ui.GrantFileAsAction;
import app.ui.ConstraintPermissionsGrantAction;
import app.ui.ScriptConstraintRevokeAction;
import app.ui.RevokeFileAsScriptAction;
import app.ui.RevokeConstraintPermissionsAction;
import app.ui.CreateDatabaseScriptAction;
import app.ui.CreateFileScriptAction;
import app.ui.CreateDatabaseWindowAction;
import app.ui.DatabaseDropAction;
import app.ui.DatabaseDropScriptAction;
import app.ui.DropDatabaseScriptAction;
import app.ui.GrantDatabasePermissionsAction;
import app.ui.DatabasePermissionsGrantScriptAction;
import app.ui.DatabasePermissionsGrantAction;
import app.ui.PermissionsRevokeAction;
import app.ui.DatabasePermissionsRevokeFileAsAction;
import app.ui.ScriptDatabasePermissionsRevokeNewWindowAction;
import app.ui.ScriptArrayTypeCreateAction;
import app.ui.CreateArrayTypeScriptAction;
import app.ui.CreateArrayTypeAction;
import app.ui.DropArrayTypeAction;
import app.ui.DropScriptArrayTypeAction;
import app.ui.ScriptArrayTypeDropNewWindowAction;
import app.ui.ArrayTypeReplaceScriptAction;
import app.ui.ArrayTypeReplaceAction;
import app.ui.ReplaceArrayTypeAction;
import app.ui.ScriptPermissionsGrantAction;
import app.ui.ScriptArrayTypeGrantFileAsAction;
import app.ui.ArrayTypePermissionsAction;
import app.ui.ArrayTypeRevokeAction;
import app.ui.ScriptArrayTypePermissionsRevokeFileAsAction;
import app.ui.ArrayTypeRevokeScriptAction;
import app.ui.CreateObjectScriptAction;
import app.ui.ScriptCreateAction;
import app.ui.CreateWindowAction;
import app.ui.ObjectTypeDropAction;
import app.ui.ScriptFileDropAction;
import app.ui.ObjectTypeDropNewWinAction;
import app.ui.ReplaceObjectTypeAction;
import app.ui.ScriptReplaceFileAsAction;
import app.ui.ReplaceInNewWindowAction;
import app.ui.PermissionsGrantAction;
import app.ui.ObjectTypePermissionsGrantAction;
import app.ui.ScriptObjectPermissionsGrantAction;
import app.ui.RevokeScriptAction;
import app.ui.RevokePermissionsAction;
import app.ui.ObjectTypeRevokeNewWindowAction;
import app.ui.CreateTableTypeAction;
import app.ui.TableTypeCreateScript;
import app.ui.CreateTableTypeNewWindowAction;
import app.ui.TableTypeDropAction;
import app.ui.ScriptTableTypeDropSaveAction;
import app.ui.DropNewWindowAction;
import app.ui.ReplaceTableTypeAction;
import app.ui.ScriptTableTypeReplaceFileAction;
import app.ui.ScriptTableTypeReplaceNewWindowAction;
import app.ui.ScriptTableTypePermissionsGrantAction;
import app.ui.ScriptDocumentAction;
import app.ui.GrantTablePermissionsAction;
import app.ui.RevokeTableTypePermissionsScriptAction;
import app.ui.ScriptTableTypePermissionsRevokeFileAsAction;
import app.ui.ScriptTableTypeRevokeAction;
import app.ui.ScriptClusterAlterAction;
import app.ui.ScriptClusterAlterFileAction;
import app.ui.ClusterAlterScriptAction;
import app.ui.ClusterCreateAction;
import app.ui.ClusterScriptAction;
import app.ui.ClusterNewWindowAction;
import app.ui.ClusterDropScriptAction;
import app.ui.ClusterDropFileAction;
import app.ui.ClusterDropNewWindowAction;
import app.ui.ScriptClusterPermissionsGrantAction;
import app.ui.ScriptClusterPermissionsGrantFileAsAction;
import app.ui.GrantClusterPermissionsAction;
import app.ui.ScriptClusterPermissionsRevokeAction;
import app.ui.ScriptClusterPermissionsRevokeFileAsAction;
import app.ui.ScriptClusterPermissionsRevokeNewWindowAction;
import app.ui.AlterDatabaseLinkScriptAction;
import app.ui.LinkAlterFileAction;
import app.ui.ScriptDatabaseLinkAlterAction;
import app.ui.DatabaseLinkCreateAction;
import app.ui.ScriptDatabaseLinkCreateAction;
import app.ui.CreateLinkNewWindowAction;
import app.ui.ScriptDatabaseLinkDropAction;
import app.ui.DropDatabaseLinkAction;
import app.ui.ScriptDatabaseLinkDropNewWindowAction;
import app.ui.DataTypeCreateScriptAction;
import app.ui.ScriptDataTypeCreateFileAsAction;
import app.DataTypeCreateNewWindowAction;
import app.ui.ScriptDatatypeDropAction;
import app.ui.ScriptDataTypeDropFileAsAction;
import app.ui.DropTypeScriptAction;
import app.ui.DatatypePermissionsGrantAction;
import app.ui.ScriptPermissionsAction;
import app.ui.ScriptDatatypePermissionsGrantNewWindowAction;
import app.ui.RevokeDatatypePermissionsAction;
import app.ui.ScriptPermissionsRevokeAction;
import app.ui.ScriptDataTypePermissionsRevokeNewWindowAction;
import app.ui.ScriptDefaultCreateAction;
import app.ui.SaveScriptAsAction;
import app.ui.ScriptCreateNewWindowAction;
import app.ui.DefaultDropAction;
import app.ui.ScriptDefaultDropFileAsAction;
import app.ui.ScriptDefaultDropNewWindowAction;
import app.ui.ScriptEventCreateAction;
import app.ui.ScriptCreateFileAction;
import app.ui.ScriptEventCreateNewWindowAction;
import app.ui.ScriptEventDropAction;
import app.EventDropFileAsAction;
import app.ui.EventDropAction;
import app.ui.ScriptIndexCreateAction;
import app.ui.IndexCreateScript;
import app.ui.IndexCreateNewWinAction;
import app.ui.CreateIndexWithStorageAction;
import app.ui.IndexScriptToFileAction;
import app.ui.ScriptIndexCreateWithStorageNewWindowAction;
import app.ui.ScriptIndexDropAction;
import app.ui.DocumentScriptsAction;
import app.ui.DropScriptNewWindowAction;
import app.ui.ScriptIndexPermissionsGrantAction;
import app.ui.ScriptIndexPermissionsGrantFileAsAction;
import app.ui.ScriptIndexGrantAction;
import app.ui.ScriptIndexPermissionsRevokeAction;
import app.ui.ScriptIndexPermissionsRevokeFileAsAction;
import app.ui.ScriptRevokeNewWindowAction;
import app.ui.ScriptMatViewCreateAction;
import app.ui.CreateMatViewScriptAction;
import app.ui.CreateMatViewAction;
import app.ui.MatViewDropScriptAction;
import app.ui.ScriptMatviewDropAction;
import app.ui.DropMatViewAction;
import app.ui.CreatePackageBodyAction;
import app.ui.PackageBodyScriptAction;
import app.ui.ScriptPackageBodyNewWinAction;
import app.ui.ScriptPackageBodyReplaceAction;
import app.ui.PackageBodyReplaceAction;
import app.ui.NewPackageBodyWindowAction;
import app.ui.PackageBodyDropScriptAction;
import app.ui.PackageBodyDropFileAction;
import app.ui.PackageBodyDropNewWindowAction;
import app.ui.ScriptPackageBodyPermissionsGrantAction;
import app.ui.PackageBodyPermissionsGrantAction;
import app.ui.PackageBodyGrantAction;
import app.ui.RevokePackageBodyAction;
import app.ui.ScriptFileAction;
import app.ui.ScriptPackageBodyPermissionsRevokeNewWindowAction;
import app.ui.CreatePackageScriptAction;
import app.ui.CreateScriptFileAction;
import app.ui.CreatePackageAction;
import app.ui.PackageReplaceAction;
import app.ui.ReplaceFileAsAction;
import app.ui.ScriptNewWindowAction;
import app.ui.ScriptPackageDropAction;
import app.ui.PackageDropFileAction;
import app.ui.DropPackageNewWindowAction;
import app.ui.ScriptPackagePermissionsGrantAction;
import app.ui.ScriptPackagePermissionsGrantFileAsAction;
import app.ui.PackagePermissionsGrantAction;
import app.ui.PackagePermissionsRevokeAction;
import app.ui.ScriptPackagePermissionsRevokeFileAsAction;
import app.ui.PermissionsRevokeNewWindowAction;
import app.ui.ScriptRoleCreateAction;
import app.ui.CreateRoleScriptAction;
import app.ui.ScriptRoleNewWinAction;
import app.ui.DropRoleScriptAction;
import app.ui.RoleDropScriptAction;
import app.ui.ScriptRoleDropNewWindowAction;
import app.ui.GrantRolePermissionsAction;
import app.ui.GrantFileAsScriptAction;
import app.ui.ScriptRolePermissionsAction;
import app.ui.RevokeRolePermissionsAction;
import app.ui.RolePermissionsRevokeAction;
import app.ui.ScriptRolePermissionsRevokeNewWindowAction;
import app.ui.CreateScriptRuleAction;
import app.ui.ScriptRuleCreateFileAsAction;
import app.ui.RuleCreateNewWindowAction;
import app.ui.DropRuleScriptAction;
import app.ui.ScriptRuleDropAction;
import app.ui.ScriptRuleDropNewWinAction;
import app.ui.GrantRulePermissionsAction;
import app.ui.GenerateRulesSaveAsAction;
import app.ui.ScriptRulePermissionsGrantNewWindowAction;
import app.ui.ScriptRulePermissionsRevokeAction;
import app.ui.ScriptRulePermissionsRevokeFileAsAction;
import app.ui.ScriptRulePermissionsRevokeNewWindowAction;
import app.ui.CreateSchemaScriptAction;
import app.ui.SchemaScriptToFileAction;
import app.ui.SchemaCreateNewWindowAction;
import app.ui.SchemaDropScriptAction;
import app.ui.ScriptSchemaDropFileAsAction;
import app.ui.ScriptDatabaseDeviceDropFileAsAction;
import app.ui.DropSchemaAction;
import app.ui.SchemaPermissionsGrantAction;
import app.ui.SchemaPermissionsScriptAction;
import app.ui.ScriptSchemaPermissionsGrantNewWindowAction;
import app.ui.ScriptSchemaPermissionsRevokeAction;
import app.ui.SchemaPermissionsRevokeScriptAction;
import app.ui.RevokeSchemaPermissionsAction;
import app.ui.ScriptSequenceCreateAction;
import app.ui.CreateSequenceScriptAction;
import app.ui.CreateSequenceAction;
import app.ui.ScriptSequenceDropAction;
import app.ui.ScriptSequenceDropFileAsAction;
import app.ui.SequenceDropNewWindowAction;
import app.ui.SequencePermissionsGrantAction;
import app.ui.GrantScriptPermissionsAction;
import app.ui.ScriptSequencePermissionsGrantNewWindowAction;
import app.ui.PermissionsRevokeScriptAction;
import app.ui.ScriptsDocumentAction;
import app.ui.SequencePermissionsRevokeAction;
import app.ui.SynonymCreateAction;
import app.ui.CreateSynonymAction;
import app.ui.ScriptSynonymNewWindowAction;
import app.ui.SynonymDropAction;
import app.ui.SynonymDropScriptAction;
import app.ui.ScriptSynonymDropAction;
import app.ui.GrantSynonymPermissionsAction;
import app.ui.SynonymPermissionsGrantAction;
import app.ui.ScriptSynonymPermissionsGrantNewWindowAction;
import app.ui.RevokeSynonymPermissionsAction;
import app.ui.ScriptSynonymRevokeAction;
import app.ui.RevokeSynonymPermissionsNewWinAction;
import app.ui.NicknameCreateScriptAction;
import app.ui.CreateFileAsScript;
import app.ui.CreateNicknameNewWindowAction;
import app.ui.ScriptNicknameDropAction;
import app.ui.NicknameDropFileAsAction;
import app.ui.NicknameDropNewWindowAction;
import app.ui.PermissionsGrantScriptAction;
import app.ui.ScriptNicknamePermissionsGrantFileAsAction;
import app.ui.ScriptNicknamePermissionsGrantAction;
import app.ui.NicknamePermissionsRevokeAction;
import app.ui.ScriptNicknamePermissionsRevokeFileAsAction;
import app.ui.ScriptNicknameRevokeAction;
import app.ui.CreateUserScriptAction;
import app.ui.ScriptUserCreateFileAsAction;
import app.ui.CreateUserScriptWindowAction;
import app.ui.ScriptUserDropAction;
import app.ui.ScriptUserDropFileAsAction;
import app.ui.ScriptUserDropNewWindowAction;
import app.ui.ScriptUserPermissionsAction;
import app.ui.GrantUserPermissionsFileAction;
import app.ui.ScriptUserPermissionsGrantNewWindowAction;
import app.ui.ScriptRevokePermissionsAction;
import app.ui.UserPermissionsRevokeFileAsAction;
import app.ui.RevokeScriptPermissionsAction;
import app.ui.ScriptAlertAlterAction;
import app.ui.AlterFileAsAction;
import app.ui.AlterAlertNewWindowAction;
import app.ui.AlertCreateScriptAction;
import app.ui.CreateFileScriptAlertAction;
import app.ui.CreateNewWindowAction;
import app.ui.ScriptAlertDropAction;
import app.ui.ScriptAlertDropFileAction;
import app.ui.AlertNewWindowAction;
import app.ui.ScriptBackupCreateAction;
import app.ui.ScriptBackupCreateFileAsAction;
import app.ui.BackupCreateNewWindowAction;
import app.ui.DropBackupScriptAction;
import app.ui.ScriptBackupDropAction;
import app.ui.ScriptBackupDropNewWindowAction;
import app.ui.ScriptBackupRenameAction;
import app.ui.BackupRenameFileAsScript;
import app.ui.ScriptBackupRenameNewWindowAction;
import app.ui.ScriptBackupAction;
import app.ui.SaveBackupScriptAsAction;
import app.ui.ScriptBackupBackupNewWindowAction;
import app.ui.ScriptBackupFilegroupAction;
import app.ui.ScriptFileGroupSaveAsAction;
import app.ui.BackupFilegroupAction;
import app.ui.ScriptBackupTranslogAction;
import app.ui.BackupScriptAction;
import app.ui.BackupTranslogAction;
import app.ui.ScriptCacheCreateAction;
import app.ui.CreateScriptCacheAction;
import app.ui.CreateScriptWindowAction;
import app.ui.AlterScriptCacheAction;
import app.ui.ScriptCacheAlterAction;
import app.ui.ScriptCacheAlterNewWinAction;
import app.ui.ScriptCacheDropAction;
import app.ui.ScriptCacheDropFileAsAction;
import app.ui.DropScriptCacheAction;
import app.ui.ScriptDatabaseDeviceCreateAction;
import app.ui.ScriptDatabaseDeviceCreateFileAsAction;
import app.ui.ScriptDatabaseDeviceCreateWindowAction;
import app.ui.DatabaseDeviceDropAction;
import app.ui.ScriptDropNewWindowAction;
import app.ui.ScriptDeviceAlterAction;
import app.ui.ScriptDatabaseDeviceAlterFileAsAction;
import app.ui.AlterDeviceNewWindowAction;
import app.ui.ScriptDataFileAddAction;
import app.ui.ScriptDataFileAddFileAction;
import app.ui.ScriptAddFileAction;
import app.ui.RenameDataFileAction;
import app.ui.ScriptDataFileRenameAction;
import app.ui.DataFileRenameAction;
import app.ui.ScriptToEditorAction;
import app.ui.ScriptDumpDeviceFileAction;
import app.ui.CreateScriptDumpDeviceAction;
import app.ui.ScriptDumpDeviceDropAction;
import app.ui.ScriptDumpDeviceDropFileAsAction;
import app.ui.DumpDeviceDropScriptAction;
import app.ui.CreateScriptJobAction;
import app.ui.CreateScriptFileAsAction;
import app.ui.ScriptJobCreateNewWindowAction;
import app.ui.ScriptJobAlterAction;
import app.ui.ScriptJobAlterFileAsAction;
import app.ui.AlterJobNewWindowAction;
import app.ui.ScriptJobEnableAction;
import app.ui.EnableFileAsScriptAction;
import app.ui.EnableNewWindowScriptAction;
import app.ui.DisableScriptJobAction;
import app.ui.DisableFileAsScriptAction;
import app.ui.ScriptJobDisableNewWindowAction;
import app.ui.JobDropAction;
import app.ui.ScriptDropFileAction;
import app.ui.ScriptJobDropNewWindowAction;
import app.ui.ScriptJobStartAction;
import app.ui.ScriptJobStartFileAsAction;
import app.ui.ScriptJobNewWindowAction;
import app.ui.ScriptJobStopAction;
import app.ui.ScriptsToFileAction;
import app.ui.StopScriptJobAction;
import app.ui.CreateScriptOperatorAction;
import app.ui.OperatorCreateFileAsAction;
import app.ui.OperatorCreateNewWindowAction;
import app.ui.AlterOperatorAction;
import app.ui.AlterFileScriptAction;
import app.ui.AlterScriptNewWindowAction;
import app.ui.ScriptOperatorDropAction;
import app.ui.OperatorDropFileAsAction;
import app.ui.ScriptOperatorDropNewWindowAction;
import app.ui.RedoLogScriptAction;
import app.ui.CreateRedoLogScriptAction;
import app.ui.ScriptRedoLogCreateNewWindowAction;
import app.ui.DropRedoLogScriptAction;
import app.ui.RedoLogDropToFileAction;
import app.ui.DropRedoLogNewWindowAction;
import app.ui.RedologRenameAction;
import app.ui.RenameFileasScriptAction;
import app.ui.RenameRedologNewWindowAction;
import app.ui.CreateRedoLogGroupScriptAction;
import app.ui.RedoLogCreateAction;
import app.ui.RedoLogGroupCreateAction;
import app.ui.DropRedoLogGroupAction;
import app.ui.RedoLogGroupDropScriptAction;
import app.ui.RedoLogGroupDropAction;
import app.ui.ScriptRollbackSegmentCreateAction;
import app.ui.ScriptRollbackSegmentCreateFileAsAction;
import app.ui.RollbackSegmentCreateAction;
import app.ui.DropRollbackSegmentScriptAction;
import app.ui.ScriptSaveAction;
import app.ui.DropRollbackSegmentAction;
import app.ui.ServerProfileCreateScriptAction;
import app.ui.ServerProfileCreateFileAsAction;
import app.ui.ServerProfileCreateNewWindowAction;
import app.ui.ServerProfileDropAction;
import app.ui.ScriptDropFileAsAction;
import app.ui.DropNewWindowScriptAction;
import app.ui.ScriptServerProfileAlterAction;
import app.ui.AlterServerProfileScriptAction;
import app.ui.ScriptServerProfileAlterNewWindowAction;
import app.ui.ServerRoleCreateAction;
import app.ui.ServerRoleCreateFileAsAction;
import app.ui.CreateServerRoleScriptAction;
import app.ui.ServerRoleDropAction;
import app.ui.DropServerRoleScriptAction;
import app.ui.ServerRoleDropToWindowAction;
import app.ui.DropSessionAction;
import app.ui.ScriptServerSessionDropFileAsAction;
import app.ui.DropServerSessionAction;
import app.ui.CreateServerUserScriptAction;
import app.ui.ServerUserScriptAction;
import app.ui.ScriptServerUserCreateAction;
import app.ui.ServerUserDropAction;
import app.ui.ScriptServerUserDropAction;
import app.ui.ServerUserDropNewWindowAction;
import app.ui.ServerUserAlterAction;
import app.ui.ScriptServerUserAlterAction;
import app.ui.AlterServerUserNewWindowAction;
import app.ui.ScriptTablespaceCreateAction;
import app.ui.ScriptTablespaceCreateFileAsAction;
import app.ui.ScriptTablespaceCreateNewWindowAction;
import app.ui.ScriptTablespaceDropAction;
import app.ui.ScriptTablespaceDropFileAsAction;
import app.ui.DropTablespaceScriptAction;
import app.ui.AlterTablespaceScriptAction;
import app.ui.ScriptTablespaceAlterFileAsAction;
import app.ui.ScriptTablespaceAlterAction;
import app.ui.CreateBufferPoolScriptAction;
import app.ui.BufferPoolScriptAction;
import app.ui.ScriptBufferPoolCreateAction;
import app.ui.ScriptBufferPoolDropAction;
import app.ui.ScriptDropAction;
import app.ui.BufferPoolDropNewWindowAction;
import app.ui.NewSchemaTableAction;
import app.ui.SchemaTableEditAction;
import app.ui.ViewTablePropertiesAction;
import app.ui.DropSchemaTableAction;
import app.ui.SchemaViewNewAction;
import app.ui.SchemaViewEditAction;
import app.ui.SchemaViewAction;
import app.ui.DropViewAction;
import app.ui.SchemaIndexNewAction;
import app.ui.SchemaIndexEditAction;
import app.ui.SchemaIndexViewAction;
import app.ui.DropIndexAction;
import app.ui.SchemaArrayTypeNewAction;
import app.ui.SchemaArrayTypeViewAction;
import app.ui.SchemaArrayTypeEditAction;
import app.ui.SchemaArrayTypeDropAction;
import app.ui.CreateSchemaObjectTypeAction;
import app.ui.ViewObjectAction;
import app.ui.SchemaObjectTypeEditAction;
import app.ui.SchemaObjectTypeDropAction;
import app.ui.NewSchemaTableTypeAction;
import app.ui.SchemaTableTypeViewAction;
import app.ui.AlterTableTypeAction;
import app.ui.DropTableTypeAction;
import app.ui.NewSchemaClusterAction;
import app.ui.SchemaClusterViewAction;
import app.ui.SchemaClusterEditAction;
import app.ui.DropClusterAction;
import app.ui.SchemaProcedureNewAction;
import app.ui.SchemaProcedureEditAction;
import app.ui.ProcedureViewAction;
import app.ui.SchemaProcedureDropAction;
import app.ui.NewSchemaFunctionAction;
import app.ui.FunctionEditAction;
import app.ui.SchemaFunctionViewAction;
import app.ui.SchemaFunctionDropAction;
import app.ui.CreateTriggerAction;
import app.ui.SchemaTriggerEditAction;
import app.ui.SchemaTriggerViewAction;
import app.ui.SchemaTriggerDropAction;
import app.ui.SchemaTriggerEnableAction;
import app.ui.SchemaTriggerDisableAction;
import app.ui.SchemaDatabaseNewAction;
import app.ui.SchemaDatabaseEditAction;
import app.ui.SchemaDatabaseViewAction;
import app.ui.SchemaDatabaseDropAction;
import app.ui.SchemaDataTypeNewAction;
import app.ui.SchemaDataTypeEditAction;
import app.ui.SchemaDataTypeViewAction;
import app.ui.DropDataTypeAction;
import app.ui.SchemaDefaultNewAction;
import app.ui.SchemaDefaultEditAction;
import app.ui.SchemaDefaultViewAction;
import app.ui.SchemaDefaultDropAction;
import app.ui.SchemaPackageBodyNewAction;
import app.ui.PackageBodyEditAction;
import app.ui.ViewPackageBodyAction;
import app.ui.PackageBodyDropAction;
import app.ui.SchemaPackageNewAction;
import app.ui.EditSchemaPackageAction;
import app.ui.SchemaPackageViewAction;
import app.ui.DropPackageAction;
import app.ui.CreateSchemaRoleAction;
import app.ui.SchemaRoleEditAction;
import app.ui.SchemaRoleViewAction;
import app.ui.SchemaRoleDropAction;
import app.ui.NewSchemaRuleAction;
import app.ui.SchemaRuleEditAction;
import app.ui.SchemaRuleViewAction;
import app.ui.DropSchemaRuleAction;
import app.ui.NewSchemaAction;
import app.ui.SchemaSchemaViewAction;
import app.ui.SchemaDropAction;
import app.ui.SchemaSequenceNewAction;
import app.ui.SchemaSequenceEditAction;
import app.ui.SchemaSequenceViewAction;
import app.ui.SchemaSequenceDropAction;
import app.ui.SchemaSynonymNewAction;
import app.ui.SynonymEditAction;
import app.ui.SchemaSynonymViewAction;
import app.ui.SchemaSynonymDropAction;
import app.ui.SchemaNicknameNewAction;
import app.ui.SchemaNicknameViewAction;
import app.ui.SchemaNicknameDropAction;
import app.ui.SchemaUserNewAction;
import app.ui.EditSchemaUserAction;
import app.ui.SchemaUserViewAction;
import app.ui.SchemaUserDropAction;
import app.ui.ManageAlertNewAction;
import app.ui.ManageAlertEditAction;
import app.ui.ManageAlertViewAction;
import app.ui.ManageAlertDropAction;
import app.ui.ArchiveLogViewAction;
import app.ui.ManageBackupNewAction;
import app.ui.ManageBackupEditAction;
import app.ui.ManageBackupViewAction;
import app.ui.DropBackupAction;
import app.ui.ManageBackupAction;
import app.ui.ManageCacheNewAction;
import app.ui.EditCacheAction;
import app.ui.ManageCacheViewAction;
import app.ui.ManageCacheDropAction;
import app.ui.ControlFileViewAction;
import app.ui.NewDatabaseDeviceAction;
import app.ui.DatabaseDeviceEditAction;
import app.ui.ManageDeviceAction;
import app.ui.DropDatabaseDeviceAction;
import app.ui.ManageDatafileNewAction;
import app.ui.ManageDatafileEditAction;
import app.ui.ManageDataFileViewAction;
import app.ui.ManageDatafileDropAction;
import app.ui.ManageDumpDeviceAction;
import app.ui.ManageDumpDeviceViewAction;
import app.ui.ManageDumpDeviceDropAction;
import app.ui.JobNewAction;
import app.ui.EditJobAction;
import app.ui.ManageJobViewAction;
import app.ui.DropJobAction;
import app.ui.ManageJobDisableAction;
import app.ui.EnableJobAction;
import app.ui.ManageJobStartAction;
import app.ui.StopJobAction;
import app.ui.ViewJobHistoryAction;
import app.ui.ManageOperatorAction;
import app.ui.ManageOperatorEditAction;
import app.ui.ManageOperatorViewAction;
import app.ui.DropOperatorAction;
import app.ui.NewRedoLogAction;
import app.ui.RedoLogEditAction;
import app.ui.ManageRedologAction;
import app.ui.DropRedoLogAction;
import app.ui.ManageRollbackSegmentAction;
import app.ui.RollbackSegmentEditAction;
import app.ui.RollbackSegmentViewAction;
import app.ui.ManageRollbackSegmentDropAction;
import app.ui.ManageServerProfileNewAction;
import app.ui.ServerProfileEditAction;
import app.ui.ServerProfileViewAction;
import app.ui.DropServerProfileAction;
import app.ui.NewServerRoleAction;
import app.ui.EditServerRoleAction;
import app.ui.OpenObjectPropertiesAction;
import app.ui.DropServerRoleAction;
import app.ui.ManageServerSessionViewAction;
import app.ui.ServerSessionDropAction;
import app.ui.ManageServerUserNewAction;
import app.ui.ManageServerUserEditAction;
import app.ui.ManageServerUserAction;
import app.ui.DropServerUserAction;
import app.ui.NewLinkedServerAction;
import app.ui.RemoteServerNewAction;
import app.ui.RemoteServerEditAction;
import app.ui.ManageRemoteServerAction;
import app.ui.ManageRemoteServerDropAction;
import app.ui.ManageTablespaceNewAction;
import app.ui.EditTablespaceAction;
import app.ui.ManageTablespaceViewAction;
import app.ui.DropTablespaceAction;
import app.ui.ManageBufferPoolNewAction;
import app.ui.BufferPoolEditAction;
import app.ui.ManageBufferPoolAction;
import app.ui.BufferPoolDropAction;

public final class ActionHandler implements FrameActionListener {
   /**
    * Seventeen automate-menu keys. Like every constant in this class, each value is the same text
    * as the constant's name. A command string printed by the dispatch log can therefore be matched
    * to its symbol without any lookup table.
    */
   public final static String MENU_AUTOMATE_INTROINSERT = "MENU_AUTOMATE_INTROINSERT";
   public final static String MENU_AUTOMATE_INTROUPDATE = "MENU_AUTOMATE_INTROUPDATE";
   public final static String MENU_AUTOMATE_INTRODELETE = "MENU_AUTOMATE_INTRODELETE";
   public final static String MENU_AUTOMATE_INTROSELECT = "MENU_AUTOMATE_INTROSELECT";
   public final static String MENU_AUTOMATE_COMMENTSTMT = "MENU_AUTOMATE_COMMENTSTMT";
   public final static String MENU_AUTOMATE_COMMENTLINE = "MENU_AUTOMATE_COMMENTLINE";
   public final static String MENU_AUTOMATE_UNCOMMENTCMT = "MENU_AUTOMATE_UNCOMMENTCMT";
   public final static String MENU_AUTOMATE_INTROCOLUMNS = "MENU_AUTOMATE_INTROCOLUMNS";
   public final static String MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS = "MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS";
   public final static String MENU_AUTOMATE_INTROVALUESTUBS = "MENU_AUTOMATE_INTROVALUESTUBS";
   public final static String MENU_AUTOMATE_MORPHMULTILINE = "MENU_AUTOMATE_MORPHMULTILINE";
   public final static String MENU_AUTOMATE_MORPHSINGLELINE = "MENU_AUTOMATE_MORPHSINGLELINE";
   public final static String MENU_AUTOMATE_MORPHTOUPPER = "MENU_AUTOMATE_MORPHTOUPPER";
   public final static String MENU_AUTOMATE_MORPHTOLOWER = "MENU_AUTOMATE_MORPHTOLOWER";
   public final static String MENU_AUTOMATE_MORPHTOSEPARATEDLIST = "MENU_AUTOMATE_MORPHTOSEPARATEDLIST";
   public final static String MENU_AUTOMATE_MORPHTOCOMMAQUOTELIST = "MENU_AUTOMATE_MORPHTOCOMMAQUOTELIST";
   public final static String MENU_AUTOMATE_DELETEWORD = "MENU_AUTOMATE_DELETEWORD";

   /**
    * Fourteen tools-menu keys. TOOLS_EXPORT and the plain EXPORT key further down are different
    * strings, so they reach different map entries even though both contain the same word.
    */
   public final static String TOOLS_IMPORT = "TOOLS_IMPORT";
   public final static String TOOLS_EXPORT = "TOOLS_EXPORT";
   public final static String TOOLS_SCRIPTGENERATOR = "TOOLS_SCRIPTGENERATOR";
   public final static String TOOLS_SERVER_SCRIPTGENERATOR = "TOOLS_SERVER_SCRIPTGENERATOR";
   public final static String TOOLS_ERDIAGRAMGENERATOR = "TOOLS_ERDIAGRAMGENERATOR";
   public final static String TOOLS_SCHEMADIFF = "TOOLS_SCHEMADIFF";
   public final static String TOOLS_TAB_DIFF = "TOOLS_TAB_DIFF";
   public final static String TOOLS_COPY_DIFF = "TOOLS_COPY_DIFF";
   public final static String TOOLS_FILE_DIFF = "TOOLS_FILE_DIFF";
   public final static String TOOLS_DIR_DIFF = "TOOLS_DIR_DIFF";
   public final static String TOOLS_RESULTS_DIFF = "TOOLS_RESULTS_DIFF";
   public final static String TOOLS_QUERYBUILDER = "TOOLS_QUERYBUILDER";
   public final static String TOOLS_OBJECTSEARCH = "TOOLS_OBJECTSEARCH";
   public final static String TOOLS_QUERYPROFILER = "TOOLS_QUERYPROFILER";

   /**
    * Eight keys in this block end in _CTX. The suffix is part of the string, so TOOLS_IMPORT_CTX
    * and TOOLS_IMPORT are separate keys and each needs its own registered handler to be reachable.
    */
   public final static String TOOLS_IMPORT_CTX = "TOOLS_IMPORT_CTX";
   public final static String TOOLS_EXPORT_CTX = "TOOLS_EXPORT_CTX";
   public final static String TOOLS_SCRIPTGENERATOR_CTX = "TOOLS_SCRIPTGENERATOR_CTX";
   public final static String TOOLS_ERDIAGRAMGENERATOR_CTX = "TOOLS_ERDIAGRAMGENERATOR_CTX";
   public final static String TOOLS_QUERYBUILDER_CTX = "TOOLS_QUERYBUILDER_CTX";
   public final static String TOOLS_QUERYPROFILER_CTX = "TOOLS_QUERYPROFILER_CTX";
   public final static String TOOLS_OBJECTSEARCH_CTX = "TOOLS_OBJECTSEARCH_CTX";
   public final static String TOOLS_SCRIPTOR_CTX = "TOOLS_SCRIPTOR_CTX";
   /**
    * These three keys sit among the _CTX keys but have no suffix and no _CTX partner. Where a
    * constant is declared has no effect on dispatch; only its string value matters.
    */
   public final static String TOOLS_EXPLAIN_WHITEBOARD = "TOOLS_EXPLAIN_WHITEBOARD";
   public final static String TOOLS_EXEC_MONITOR = "TOOLS_EXEC_MONITOR";
   public final static String TOOLS_IMAGE_VIEWER = "TOOLS_IMAGE_VIEWER";

   /**
    * Ten DBATOOLS keys without suffix. Each has a _CTX counterpart in the next block.
    */
   public final static String DBATOOLS_STORAGE_MANAGER = "DBATOOLS_STORAGE_MANAGER";
   public final static String DBATOOLS_ROLLBACKSEG_MANAGER = "DBATOOLS_ROLLBACKSEG_MANAGER";
   public final static String DBATOOLS_REDOLOG_MANAGER = "DBATOOLS_REDOLOG_MANAGER";
   public final static String DBATOOLS_SECURITY_MANAGER = "DBATOOLS_SECURITY_MANAGER";
   public final static String DBATOOLS_SESSION_MANAGER = "DBATOOLS_SESSION_MANAGER";
   public final static String DBATOOLS_SGATRACE = "DBATOOLS_SGATRACE";
   public final static String DBATOOLS_STATISTICS = "DBATOOLS_STATISTICS";
   public final static String DBATOOLS_LIVEMONITOR = "DBATOOLS_LIVEMONITOR";
   public final static String DBATOOLS_INSTANCEMANAGER = "DBATOOLS_INSTANCEMANAGER";
   public final static String DBATOOLS_SQLSERVERAGENT = "DBATOOLS_SQLSERVERAGENT";

   /**
    * Twelve _CTX keys. CONTROLFILE_CTX and PINNED_CODE_CTX are the two that have no suffix-free
    * counterpart in the block above, so a command without the suffix for those two names has no
    * constant here.
    */
   public final static String DBATOOLS_STORAGE_MANAGER_CTX = "DBATOOLS_STORAGE_MANAGER_CTX";
   public final static String DBATOOLS_ROLLBACKSEG_MANAGER_CTX = "DBATOOLS_ROLLBACKSEG_MANAGER_CTX";
   public final static String DBATOOLS_REDOLOG_MANAGER_CTX = "DBATOOLS_REDOLOG_MANAGER_CTX";
   public final static String DBATOOLS_CONTROLFILE_CTX = "DBATOOLS_CONTROLFILE_CTX";
   public final static String DBATOOLS_SECURITY_MANAGER_CTX = "DBATOOLS_SECURITY_MANAGER_CTX";
   public final static String DBATOOLS_SESSION_MANAGER_CTX = "DBATOOLS_SESSION_MANAGER_CTX";
   public final static String DBATOOLS_SGATRACE_CTX = "DBATOOLS_SGATRACE_CTX";
   public final static String DBATOOLS_PINNED_CODE_CTX = "DBATOOLS_PINNED_CODE_CTX";
   public final static String DBATOOLS_STATISTICS_CTX = "DBATOOLS_STATISTICS_CTX";
   public final static String DBATOOLS_LIVEMONITOR_CTX = "DBATOOLS_LIVEMONITOR_CTX";
   public final static String DBATOOLS_INSTANCEMANAGER_CTX = "DBATOOLS_INSTANCEMANAGER_CTX";
   public final static String DBATOOLS_SQLSERVERAGENT_CTX = "DBATOOLS_SQLSERVERAGENT_CTX";

   /**
    * Nineteen WINDOW_ keys. Each is an exact-match map key: WINDOW_CLOSE_TAB, WINDOW_CLOSE_ALL_TAB
    * and WINDOW_CLOSE_ALL_BUT_TAB share leading text, but a lookup of one never finds the others.
    */
   public final static String WINDOW_SHOW_PREVPANEL = "WINDOW_SHOW_PREVPANEL";
   public final static String WINDOW_MULTITAB_TOGGLE = "WINDOW_MULTITAB_TOGGLE";
   public final static String WINDOW_SHOW_APPTOOLBAR = "WINDOW_SHOW_APPTOOLBAR";
   public final static String WINDOW_SHOW_SERVERBROWSER = "WINDOW_SHOW_SERVERBROWSER";
   public final static String WINDOW_SHOW_PANELTOOLBAR = "WINDOW_SHOW_PANELTOOLBAR";
   public final static String WINDOW_SHOW_QUERYTOOLBAR = "WINDOW_SHOW_QUERYTOOLBAR";
   public final static String WINDOW_SHOW_EDITORWINDOW = "WINDOW_SHOW_EDITORWINDOW";
   public final static String WINDOW_SHOW_QUERYRESULTS = "WINDOW_SHOW_QUERYRESULTS";
   public final static String WINDOW_SHOW_QUERYSTATS = "WINDOW_SHOW_QUERYSTATS";
   public final static String WINDOW_CYCLE_FRAME_VIEW = "WINDOW_CYCLE_FRAME_VIEW";
   public final static String WINDOW_NEXT_TAB = "WINDOW_NEXT_TAB";
   public final static String WINDOW_PREVIOUS_TAB = "WINDOW_PREVIOUS_TAB";
   public final static String WINDOW_CLOSE_TAB = "WINDOW_CLOSE_TAB";
   public final static String WINDOW_CLOSE_ALL_TAB = "WINDOW_CLOSE_ALL_TAB";
   public final static String WINDOW_CLOSE_ALL_BUT_TAB = "WINDOW_CLOSE_ALL_BUT_TAB";
   public final static String WINDOW_NEXT_INNER_TAB = "WINDOW_NEXT_INNER_TAB";
   public final static String WINDOW_RENAME_TAB = "WINDOW_RENAME_TAB";
   public final static String WINDOW_FOCUS_TREE_DOCUMENT = "WINDOW_FOCUS_TREE_DOCUMENT";
   public final static String WINDOW_FOCUS_TOP = "WINDOW_FOCUS_TOP";
   /**
    * Carries a GENERAL_ prefix although it is declared with the window keys. The grouping in this
    * file is only for reading; dispatch uses the string alone.
    */
   public final static String GENERAL_FOCUS_QUICK_FILTER = "GENERAL_FOCUS_QUICK_FILTER";

   /**
    * Three operations, each with a plain, a _NEWWIN and a _FILEAS form, giving nine keys. That
    * three-suffix pattern repeats through most SCRIPT_ constants below. Every form is its own key,
    * so adding one operation means three constants and, for each to reach a handler, three
    * handlers whose getName() returns those exact strings.
    */
   public final static String SCRIPT_INSERT = "SCRIPT_INSERT";
   public final static String SCRIPT_INSERT_NEWWIN = "SCRIPT_INSERT_NEWWIN";
   public final static String SCRIPT_INSERT_FILEAS = "SCRIPT_INSERT_FILEAS";
   public final static String SCRIPT_UPDATE = "SCRIPT_UPDATE";
   public final static String SCRIPT_UPDATE_NEWWIN = "SCRIPT_UPDATE_NEWWIN";
   public final static String SCRIPT_UPDATE_FILEAS = "SCRIPT_UPDATE_FILEAS";
   public final static String SCRIPT_DELETE = "SCRIPT_DELETE";
   public final static String SCRIPT_DELETE_NEWWIN = "SCRIPT_DELETE_NEWWIN";
   public final static String SCRIPT_DELETE_FILEAS = "SCRIPT_DELETE_FILEAS";

   /**
    * A single key with no suffix variants. From here the declarations use "static final" instead
    * of "final static"; the modifier order has no effect in Java.
    */
   public static final String EDIT_TABLE_DATA = "EDIT_TABLE_DATA";

   /**
    * Column script keys follow the same triple pattern: create, then alter, then drop, three forms
    * each.
    */
   public static final String SCRIPT_TABLE_COLUMN_CREATE = "SCRIPT_TABLE_COLUMN_CREATE";
   public static final String SCRIPT_TABLE_COLUMN_CREATE_NEWWIN = "SCRIPT_TABLE_COLUMN_CREATE_NEWWIN";
   public static final String SCRIPT_TABLE_COLUMN_CREATE_FILEAS = "SCRIPT_TABLE_COLUMN_CREATE_FILEAS";

   public static final String SCRIPT_TABLE_COLUMN_ALTER = "SCRIPT_TABLE_COLUMN_ALTER";
   public static final String SCRIPT_TABLE_COLUMN_ALTER_NEWWIN = "SCRIPT_TABLE_COLUMN_ALTER_NEWWIN";
   public static final String SCRIPT_TABLE_COLUMN_ALTER_FILEAS = "SCRIPT_TABLE_COLUMN_ALTER_FILEAS";

   public static final String SCRIPT_TABLE_COLUMN_DROP = "SCRIPT_TABLE_COLUMN_DROP";
   public static final String SCRIPT_TABLE_COLUMN_DROP_NEWWIN = "SCRIPT_TABLE_COLUMN_DROP_NEWWIN";
   public static final String SCRIPT_TABLE_COLUMN_DROP_FILEAS = "SCRIPT_TABLE_COLUMN_DROP_FILEAS";

   /**
    * The table section holds nine operations in triples, 27 keys in all, running from SELECT_STAR
    * through PERMISSIONS_REVOKE.
    */
   public static final String SCRIPT_TABLE_SELECT_STAR = "SCRIPT_TABLE_SELECT_STAR";
   public static final String SCRIPT_TABLE_SELECT_STAR_NEWWIN = "SCRIPT_TABLE_SELECT_STAR_NEWWIN";
   public static final String SCRIPT_TABLE_SELECT_STAR_FILEAS = "SCRIPT_TABLE_SELECT_STAR_FILEAS";

   public static final String SCRIPT_TABLE_SELECT = "SCRIPT_TABLE_SELECT";
   public static final String SCRIPT_TABLE_SELECT_NEWWIN = "SCRIPT_TABLE_SELECT_NEWWIN";
   public static final String SCRIPT_TABLE_SELECT_FILEAS = "SCRIPT_TABLE_SELECT_FILEAS";

   public static final String SCRIPT_TABLE_CREATE = "SCRIPT_TABLE_CREATE";
   public static final String SCRIPT_TABLE_CREATE_NEWWIN = "SCRIPT_TABLE_CREATE_NEWWIN";
   public static final String SCRIPT_TABLE_CREATE_FILEAS = "SCRIPT_TABLE_CREATE_FILEAS";

   /**
    * SCRIPT_TABLE_CREATE is a leading part of SCRIPT_TABLE_CREATEFULL, but HashMap lookup compares
    * whole strings. For example, a command of "SCRIPT_TABLE_CREATEFULL" never falls back to the
    * CREATE entry.
    */
   public static final String SCRIPT_TABLE_CREATEFULL = "SCRIPT_TABLE_CREATEFULL";
   public static final String SCRIPT_TABLE_CREATEFULL_NEWWIN = "SCRIPT_TABLE_CREATEFULL_NEWWIN";
   public static final String SCRIPT_TABLE_CREATEFULL_FILEAS = "SCRIPT_TABLE_CREATEFULL_FILEAS";

   public static final String SCRIPT_TABLE_REPLACE = "SCRIPT_TABLE_REPLACE";
   public static final String SCRIPT_TABLE_REPLACE_NEWWIN = "SCRIPT_TABLE_REPLACE_NEWWIN";
   public static final String SCRIPT_TABLE_REPLACE_FILEAS = "SCRIPT_TABLE_REPLACE_FILEAS";

   public static final String SCRIPT_TABLE_ALTER = "SCRIPT_TABLE_ALTER";
   public static final String SCRIPT_TABLE_ALTER_NEWWIN = "SCRIPT_TABLE_ALTER_NEWWIN";
   public static final String SCRIPT_TABLE_ALTER_FILEAS = "SCRIPT_TABLE_ALTER_FILEAS";

   public static final String SCRIPT_TABLE_DROP = "SCRIPT_TABLE_DROP";
   public static final String SCRIPT_TABLE_DROP_NEWWIN = "SCRIPT_TABLE_DROP_NEWWIN";
   public static final String SCRIPT_TABLE_DROP_FILEAS = "SCRIPT_TABLE_DROP_FILEAS";

   /**
    * Grant and revoke triples close the table section. The same permission pair closes most object
    * sections below.
    */
   public static final String SCRIPT_TABLE_PERMISSIONS_GRANT = "SCRIPT_TABLE_PERMISSIONS_GRANT";
   public static final String SCRIPT_TABLE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_TABLE_PERMISSIONS_GRANT_NEWWIN";
   public static final String SCRIPT_TABLE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_TABLE_PERMISSIONS_GRANT_FILEAS";

   public static final String SCRIPT_TABLE_PERMISSIONS_REVOKE = "SCRIPT_TABLE_PERMISSIONS_REVOKE";
   public static final String SCRIPT_TABLE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_TABLE_PERMISSIONS_REVOKE_NEWWIN";
   public static final String SCRIPT_TABLE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_TABLE_PERMISSIONS_REVOKE_FILEAS";

   /**
    * The view section has eight operations in triples. It shares SELECT_STAR and SELECT with the
    * table section but has no CREATEFULL form, so "SCRIPT_VIEW_CREATEFULL" is not declared here.
    */
   public static final String SCRIPT_VIEW_SELECT_STAR = "SCRIPT_VIEW_SELECT_STAR";
   public static final String SCRIPT_VIEW_SELECT_STAR_NEWWIN = "SCRIPT_VIEW_SELECT_STAR_NEWWIN";
   public static final String SCRIPT_VIEW_SELECT_STAR_FILEAS = "SCRIPT_VIEW_SELECT_STAR_FILEAS";

   public static final String SCRIPT_VIEW_SELECT = "SCRIPT_VIEW_SELECT";
   public static final String SCRIPT_VIEW_SELECT_NEWWIN = "SCRIPT_VIEW_SELECT_NEWWIN";
   public static final String SCRIPT_VIEW_SELECT_FILEAS = "SCRIPT_VIEW_SELECT_FILEAS";

   public static final String SCRIPT_VIEW_CREATE = "SCRIPT_VIEW_CREATE";
   public static final String SCRIPT_VIEW_CREATE_NEWWIN = "SCRIPT_VIEW_CREATE_NEWWIN";
   public static final String SCRIPT_VIEW_CREATE_FILEAS = "SCRIPT_VIEW_CREATE_FILEAS";

   public static final String SCRIPT_VIEW_ALTER = "SCRIPT_VIEW_ALTER";
   public static final String SCRIPT_VIEW_ALTER_NEWWIN = "SCRIPT_VIEW_ALTER_NEWWIN";
   public static final String SCRIPT_VIEW_ALTER_FILEAS = "SCRIPT_VIEW_ALTER_FILEAS";

   public static final String SCRIPT_VIEW_REPLACE = "SCRIPT_VIEW_REPLACE";
   public static final String SCRIPT_VIEW_REPLACE_NEWWIN = "SCRIPT_VIEW_REPLACE_NEWWIN";
   public static final String SCRIPT_VIEW_REPLACE_FILEAS = "SCRIPT_VIEW_REPLACE_FILEAS";

   public static final String SCRIPT_VIEW_DROP = "SCRIPT_VIEW_DROP";
   public static final String SCRIPT_VIEW_DROP_NEWWIN = "SCRIPT_VIEW_DROP_NEWWIN";
   public static final String SCRIPT_VIEW_DROP_FILEAS = "SCRIPT_VIEW_DROP_FILEAS";

   public static final String SCRIPT_VIEW_PERMISSIONS_GRANT = "SCRIPT_VIEW_PERMISSIONS_GRANT";
   public static final String SCRIPT_VIEW_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_VIEW_PERMISSIONS_GRANT_NEWWIN";
   public static final String SCRIPT_VIEW_PERMISSIONS_GRANT_FILEAS = "SCRIPT_VIEW_PERMISSIONS_GRANT_FILEAS";

   public static final String SCRIPT_VIEW_PERMISSIONS_REVOKE = "SCRIPT_VIEW_PERMISSIONS_REVOKE";
   public static final String SCRIPT_VIEW_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_VIEW_PERMISSIONS_REVOKE_NEWWIN";
   public static final String SCRIPT_VIEW_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_VIEW_PERMISSIONS_REVOKE_FILEAS";

   /**
    * The function section has eight operations. EXECUTE and EXECUTE_BIND are separate keys even
    * though one string starts with the other.
    */
   public static final String SCRIPT_FUNCTION_CREATE = "SCRIPT_FUNCTION_CREATE";
   public static final String SCRIPT_FUNCTION_CREATE_NEWWIN = "SCRIPT_FUNCTION_CREATE_NEWWIN";
   public static final String SCRIPT_FUNCTION_CREATE_FILEAS = "SCRIPT_FUNCTION_CREATE_FILEAS";

   public static final String SCRIPT_FUNCTION_REPLACE = "SCRIPT_FUNCTION_REPLACE";
   public static final String SCRIPT_FUNCTION_REPLACE_NEWWIN = "SCRIPT_FUNCTION_REPLACE_NEWWIN";
   public static final String SCRIPT_FUNCTION_REPLACE_FILEAS = "SCRIPT_FUNCTION_REPLACE_FILEAS";

   public static final String SCRIPT_FUNCTION_ALTER = "SCRIPT_FUNCTION_ALTER";
   public static final String SCRIPT_FUNCTION_ALTER_NEWWIN = "SCRIPT_FUNCTION_ALTER_NEWWIN";
   public static final String SCRIPT_FUNCTION_ALTER_FILEAS = "SCRIPT_FUNCTION_ALTER_FILEAS";

   public static final String SCRIPT_FUNCTION_DROP = "SCRIPT_FUNCTION_DROP";
   public static final String SCRIPT_FUNCTION_DROP_NEWWIN = "SCRIPT_FUNCTION_DROP_NEWWIN";
   public static final String SCRIPT_FUNCTION_DROP_FILEAS = "SCRIPT_FUNCTION_DROP_FILEAS";

   public static final String SCRIPT_FUNCTION_EXECUTE = "SCRIPT_FUNCTION_EXECUTE";
   public static final String SCRIPT_FUNCTION_EXECUTE_NEWWIN = "SCRIPT_FUNCTION_EXECUTE_NEWWIN";
   public static final String SCRIPT_FUNCTION_EXECUTE_FILEAS = "SCRIPT_FUNCTION_EXECUTE_FILEAS";

   public static final String SCRIPT_FUNCTION_EXECUTE_BIND = "SCRIPT_FUNCTION_EXECUTE_BIND";
   public static final String SCRIPT_FUNCTION_EXECUTE_BIND_NEWWIN = "SCRIPT_FUNCTION_EXECUTE_BIND_NEWWIN";
   public static final String SCRIPT_FUNCTION_EXECUTE_BIND_FILEAS = "SCRIPT_FUNCTION_EXECUTE_BIND_FILEAS";

   public static final String SCRIPT_FUNCTION_PERMISSIONS_GRANT = "SCRIPT_FUNCTION_PERMISSIONS_GRANT";
   public static final String SCRIPT_FUNCTION_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_FUNCTION_PERMISSIONS_GRANT_NEWWIN";
   public static final String SCRIPT_FUNCTION_PERMISSIONS_GRANT_FILEAS = "SCRIPT_FUNCTION_PERMISSIONS_GRANT_FILEAS";

   public static final String SCRIPT_FUNCTION_PERMISSIONS_REVOKE = "SCRIPT_FUNCTION_PERMISSIONS_REVOKE";
   public static final String SCRIPT_FUNCTION_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_FUNCTION_PERMISSIONS_REVOKE_NEWWIN";
   public static final String SCRIPT_FUNCTION_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_FUNCTION_PERMISSIONS_REVOKE_FILEAS";


   /**
    * The procedure section declares the same eight operations as the function section, in the same
    * order. Declarations here switch back to "final static".
    */
   public final static String SCRIPT_PROCEDURE_CREATE = "SCRIPT_PROCEDURE_CREATE";
   public final static String SCRIPT_PROCEDURE_CREATE_NEWWIN = "SCRIPT_PROCEDURE_CREATE_NEWWIN";
   public final static String SCRIPT_PROCEDURE_CREATE_FILEAS = "SCRIPT_PROCEDURE_CREATE_FILEAS";

   public final static String SCRIPT_PROCEDURE_REPLACE = "SCRIPT_PROCEDURE_REPLACE";
   public final static String SCRIPT_PROCEDURE_REPLACE_NEWWIN = "SCRIPT_PROCEDURE_REPLACE_NEWWIN";
   public final static String SCRIPT_PROCEDURE_REPLACE_FILEAS = "SCRIPT_PROCEDURE_REPLACE_FILEAS";

   public final static String SCRIPT_PROCEDURE_ALTER = "SCRIPT_PROCEDURE_ALTER";
   public final static String SCRIPT_PROCEDURE_ALTER_NEWWIN = "SCRIPT_PROCEDURE_ALTER_NEWWIN";
   public final static String SCRIPT_PROCEDURE_ALTER_FILEAS = "SCRIPT_PROCEDURE_ALTER_FILEAS";

   public final static String SCRIPT_PROCEDURE_DROP = "SCRIPT_PROCEDURE_DROP";
   public final static String SCRIPT_PROCEDURE_DROP_NEWWIN = "SCRIPT_PROCEDURE_DROP_NEWWIN";
   public final static String SCRIPT_PROCEDURE_DROP_FILEAS = "SCRIPT_PROCEDURE_DROP_FILEAS";

   public final static String SCRIPT_PROCEDURE_EXECUTE = "SCRIPT_PROCEDURE_EXECUTE";
   public final static String SCRIPT_PROCEDURE_EXECUTE_NEWWIN = "SCRIPT_PROCEDURE_EXECUTE_NEWWIN";
   public final static String SCRIPT_PROCEDURE_EXECUTE_FILEAS = "SCRIPT_PROCEDURE_EXECUTE_FILEAS";

   public final static String SCRIPT_PROCEDURE_EXECUTE_BIND = "SCRIPT_PROCEDURE_EXECUTE_BIND";
   public final static String SCRIPT_PROCEDURE_EXECUTE_BIND_NEWWIN = "SCRIPT_PROCEDURE_EXECUTE_BIND_NEWWIN";
   public final static String SCRIPT_PROCEDURE_EXECUTE_BIND_FILEAS = "SCRIPT_PROCEDURE_EXECUTE_BIND_FILEAS";

   public final static String SCRIPT_PROCEDURE_PERMISSIONS_GRANT = "SCRIPT_PROCEDURE_PERMISSIONS_GRANT";
   public final static String SCRIPT_PROCEDURE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_PROCEDURE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_PROCEDURE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_PROCEDURE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_PROCEDURE_PERMISSIONS_REVOKE = "SCRIPT_PROCEDURE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_PROCEDURE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_PROCEDURE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_PROCEDURE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_PROCEDURE_PERMISSIONS_REVOKE_FILEAS";


   /**
    * The materialized-view keys cover only create and drop, each in three forms.
    */
   public final static String SCRIPT_MATVIEW_CREATE = "SCRIPT_MATVIEW_CREATE";
   public final static String SCRIPT_MATVIEW_CREATE_NEWWIN = "SCRIPT_MATVIEW_CREATE_NEWWIN";
   public final static String SCRIPT_MATVIEW_CREATE_FILEAS = "SCRIPT_MATVIEW_CREATE_FILEAS";

   public final static String SCRIPT_MATVIEW_DROP = "SCRIPT_MATVIEW_DROP";
   public final static String SCRIPT_MATVIEW_DROP_NEWWIN = "SCRIPT_MATVIEW_DROP_NEWWIN";
   public final static String SCRIPT_MATVIEW_DROP_FILEAS = "SCRIPT_MATVIEW_DROP_FILEAS";


   /**
    * The trigger section has create, replace, alter and drop triples, then the permissions keys
    * below.
    */
   public static final String SCRIPT_TRIGGER_CREATE = "SCRIPT_TRIGGER_CREATE";
   public static final String SCRIPT_TRIGGER_CREATE_NEWWIN = "SCRIPT_TRIGGER_CREATE_NEWWIN";
   public static final String SCRIPT_TRIGGER_CREATE_FILEAS = "SCRIPT_TRIGGER_CREATE_FILEAS";

   public static final String SCRIPT_TRIGGER_REPLACE = "SCRIPT_TRIGGER_REPLACE";
   public static final String SCRIPT_TRIGGER_REPLACE_NEWWIN = "SCRIPT_TRIGGER_REPLACE_NEWWIN";
   public static final String SCRIPT_TRIGGER_REPLACE_FILEAS = "SCRIPT_TRIGGER_REPLACE_FILEAS";

   public static final String SCRIPT_TRIGGER_ALTER = "SCRIPT_TRIGGER_ALTER";
   public static final String SCRIPT_TRIGGER_ALTER_NEWWIN = "SCRIPT_TRIGGER_ALTER_NEWWIN";
   public static final String SCRIPT_TRIGGER_ALTER_FILEAS = "SCRIPT_TRIGGER_ALTER_FILEAS";

   public static final String SCRIPT_TRIGGER_DROP = "SCRIPT_TRIGGER_DROP";
   public static final String SCRIPT_TRIGGER_DROP_NEWWIN = "SCRIPT_TRIGGER_DROP_NEWWIN";
   public static final String SCRIPT_TRIGGER_DROP_FILEAS = "SCRIPT_TRIGGER_DROP_FILEAS";

   /**
    * Trigger permissions use a single PERMISSIONS operation rather than the GRANT and REVOKE pair
    * that other sections use.
    */
   public static final String SCRIPT_TRIGGER_PERMISSIONS = "SCRIPT_TRIGGER_PERMISSIONS";
   public static final String SCRIPT_TRIGGER_PERMISSIONS_NEWWIN = "SCRIPT_TRIGGER_PERMISSIONS_NEWWIN";
   public static final String SCRIPT_TRIGGER_PERMISSIONS_FILEAS = "SCRIPT_TRIGGER_PERMISSIONS_FILEAS";
   /**
    * These three carry the same strings as the three constants just above. Either name selects the
    * same map entry, so they cannot be told apart at dispatch.
    */
   public static final String SCRIPT_TRIGGER_PERMISSIONS_ALT = "SCRIPT_TRIGGER_PERMISSIONS";
   public static final String SCRIPT_TRIGGER_PERMISSIONS_NEWWIN_ALT = "SCRIPT_TRIGGER_PERMISSIONS_NEWWIN";
   public static final String SCRIPT_TRIGGER_PERMISSIONS_FILEAS_ALT = "SCRIPT_TRIGGER_PERMISSIONS_FILEAS";

   /**
    * Constraint keys: create, drop, grant and revoke, each as a triple.
    */
   public final static String SCRIPT_CONSTRAINT_CREATE = "SCRIPT_CONSTRAINT_CREATE";
   public final static String SCRIPT_CONSTRAINT_CREATE_NEWWIN = "SCRIPT_CONSTRAINT_CREATE_NEWWIN";
   public final static String SCRIPT_CONSTRAINT_CREATE_FILEAS = "SCRIPT_CONSTRAINT_CREATE_FILEAS";

   public final static String SCRIPT_CONSTRAINT_DROP = "SCRIPT_CONSTRAINT_DROP";
   public final static String SCRIPT_CONSTRAINT_DROP_NEWWIN = "SCRIPT_CONSTRAINT_DROP_NEWWIN";
   public final static String SCRIPT_CONSTRAINT_DROP_FILEAS = "SCRIPT_CONSTRAINT_DROP_FILEAS";

   public final static String SCRIPT_CONSTRAINT_PERMISSIONS_GRANT = "SCRIPT_CONSTRAINT_PERMISSIONS_GRANT";
   public final static String SCRIPT_CONSTRAINT_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_CONSTRAINT_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_CONSTRAINT_PERMISSIONS_GRANT_FILEAS = "SCRIPT_CONSTRAINT_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_CONSTRAINT_PERMISSIONS_REVOKE = "SCRIPT_CONSTRAINT_PERMISSIONS_REVOKE";
   public final static String SCRIPT_CONSTRAINT_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_CONSTRAINT_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_CONSTRAINT_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_CONSTRAINT_PERMISSIONS_REVOKE_FILEAS";

   /**
    * Database keys have the same four operations as constraints.
    */
   public final static String SCRIPT_DATABASE_CREATE = "SCRIPT_DATABASE_CREATE";
   public final static String SCRIPT_DATABASE_CREATE_NEWWIN = "SCRIPT_DATABASE_CREATE_NEWWIN";
   public final static String SCRIPT_DATABASE_CREATE_FILEAS = "SCRIPT_DATABASE_CREATE_FILEAS";

   public final static String SCRIPT_DATABASE_DROP = "SCRIPT_DATABASE_DROP";
   public final static String SCRIPT_DATABASE_DROP_NEWWIN = "SCRIPT_DATABASE_DROP_NEWWIN";
   public final static String SCRIPT_DATABASE_DROP_FILEAS = "SCRIPT_DATABASE_DROP_FILEAS";

   public final static String SCRIPT_DATABASE_PERMISSIONS_GRANT = "SCRIPT_DATABASE_PERMISSIONS_GRANT";
   public final static String SCRIPT_DATABASE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_DATABASE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_DATABASE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_DATABASE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_DATABASE_PERMISSIONS_REVOKE = "SCRIPT_DATABASE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_DATABASE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_DATABASE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_DATABASE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_DATABASE_PERMISSIONS_REVOKE_FILEAS";


   /**
    * The datatype section has the same four-operation shape as the database section.
    */
   public final static String SCRIPT_DATATYPE_CREATE = "SCRIPT_DATATYPE_CREATE";
   public final static String SCRIPT_DATATYPE_CREATE_NEWWIN = "SCRIPT_DATATYPE_CREATE_NEWWIN";
   public final static String SCRIPT_DATATYPE_CREATE_FILEAS = "SCRIPT_DATATYPE_CREATE_FILEAS";

   public final static String SCRIPT_DATATYPE_DROP = "SCRIPT_DATATYPE_DROP";
   public final static String SCRIPT_DATATYPE_DROP_NEWWIN = "SCRIPT_DATATYPE_DROP_NEWWIN";
   public final static String SCRIPT_DATATYPE_DROP_FILEAS = "SCRIPT_DATATYPE_DROP_FILEAS";

   public final static String SCRIPT_DATATYPE_PERMISSIONS_GRANT = "SCRIPT_DATATYPE_PERMISSIONS_GRANT";
   public final static String SCRIPT_DATATYPE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_DATATYPE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_DATATYPE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_DATATYPE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_DATATYPE_PERMISSIONS_REVOKE = "SCRIPT_DATATYPE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_DATATYPE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_DATATYPE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_DATATYPE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_DATATYPE_PERMISSIONS_REVOKE_FILEAS";


   /**
    * The default section declares create, then the permission pair, with drop after them.
    * Declaration order does not matter to lookup.
    */
   public final static String SCRIPT_DEFAULT_CREATE = "SCRIPT_DEFAULT_CREATE";
   public final static String SCRIPT_DEFAULT_CREATE_NEWWIN = "SCRIPT_DEFAULT_CREATE_NEWWIN";
   public final static String SCRIPT_DEFAULT_CREATE_FILEAS = "SCRIPT_DEFAULT_CREATE_FILEAS";


   public final static String SCRIPT_DEFAULT_PERMISSIONS_GRANT = "SCRIPT_DEFAULT_PERMISSIONS_GRANT";
   public final static String SCRIPT_DEFAULT_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_DEFAULT_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_DEFAULT_PERMISSIONS_GRANT_FILEAS = "SCRIPT_DEFAULT_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_DEFAULT_PERMISSIONS_REVOKE = "SCRIPT_DEFAULT_PERMISSIONS_REVOKE";
   public final static String SCRIPT_DEFAULT_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_DEFAULT_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_DEFAULT_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_DEFAULT_PERMISSIONS_REVOKE_FILEAS";

   public final static String SCRIPT_DEFAULT_DROP = "SCRIPT_DEFAULT_DROP";
   public final static String SCRIPT_DEFAULT_DROP_NEWWIN = "SCRIPT_DEFAULT_DROP_NEWWIN";
   public final static String SCRIPT_DEFAULT_DROP_FILEAS = "SCRIPT_DEFAULT_DROP_FILEAS";


   /**
    * Event keys cover create and drop only.
    */
   public final static String SCRIPT_EVENT_CREATE = "SCRIPT_EVENT_CREATE";
   public final static String SCRIPT_EVENT_CREATE_NEWWIN = "SCRIPT_EVENT_CREATE_NEWWIN";
   public final static String SCRIPT_EVENT_CREATE_FILEAS = "SCRIPT_EVENT_CREATE_FILEAS";

   public final static String SCRIPT_EVENT_DROP = "SCRIPT_EVENT_DROP";
   public final static String SCRIPT_EVENT_DROP_NEWWIN = "SCRIPT_EVENT_DROP_NEWWIN";
   public final static String SCRIPT_EVENT_DROP_FILEAS = "SCRIPT_EVENT_DROP_FILEAS";


   /**
    * The index section has five operations. CREATE and CREATE_W_STORAGE are separate triples, so
    * the two create forms can reach different handlers.
    */
   public final static String SCRIPT_INDEX_CREATE = "SCRIPT_INDEX_CREATE";
   public final static String SCRIPT_INDEX_CREATE_NEWWIN = "SCRIPT_INDEX_CREATE_NEWWIN";
   public final static String SCRIPT_INDEX_CREATE_FILEAS = "SCRIPT_INDEX_CREATE_FILEAS";

   public final static String SCRIPT_INDEX_CREATE_W_STORAGE = "SCRIPT_INDEX_CREATE_W_STORAGE";
   public final static String SCRIPT_INDEX_CREATE_W_STORAGE_NEWWIN = "SCRIPT_INDEX_CREATE_W_STORAGE_NEWWIN";
   public final static String SCRIPT_INDEX_CREATE_W_STORAGE_FILEAS = "SCRIPT_INDEX_CREATE_W_STORAGE_FILEAS";

   public final static String SCRIPT_INDEX_DROP = "SCRIPT_INDEX_DROP";
   public final static String SCRIPT_INDEX_DROP_NEWWIN = "SCRIPT_INDEX_DROP_NEWWIN";
   public final static String SCRIPT_INDEX_DROP_FILEAS = "SCRIPT_INDEX_DROP_FILEAS";

   public final static String SCRIPT_INDEX_PERMISSIONS_GRANT = "SCRIPT_INDEX_PERMISSIONS_GRANT";
   public final static String SCRIPT_INDEX_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_INDEX_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_INDEX_PERMISSIONS_GRANT_FILEAS = "SCRIPT_INDEX_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_INDEX_PERMISSIONS_REVOKE = "SCRIPT_INDEX_PERMISSIONS_REVOKE";
   public final static String SCRIPT_INDEX_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_INDEX_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_INDEX_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_INDEX_PERMISSIONS_REVOKE_FILEAS";

   /**
    * The cluster section adds an ALTER triple next to create, drop and the permission pair.
    */
   public final static String SCRIPT_CLUSTER_CREATE = "SCRIPT_CLUSTER_CREATE";
   public final static String SCRIPT_CLUSTER_CREATE_NEWWIN = "SCRIPT_CLUSTER_CREATE_NEWWIN";
   public final static String SCRIPT_CLUSTER_CREATE_FILEAS = "SCRIPT_CLUSTER_CREATE_FILEAS";

   public final static String SCRIPT_CLUSTER_ALTER = "SCRIPT_CLUSTER_ALTER";
   public final static String SCRIPT_CLUSTER_ALTER_NEWWIN = "SCRIPT_CLUSTER_ALTER_NEWWIN";
   public final static String SCRIPT_CLUSTER_ALTER_FILEAS = "SCRIPT_CLUSTER_ALTER_FILEAS";

   public final static String SCRIPT_CLUSTER_DROP = "SCRIPT_CLUSTER_DROP";
   public final static String SCRIPT_CLUSTER_DROP_NEWWIN = "SCRIPT_CLUSTER_DROP_NEWWIN";
   public final static String SCRIPT_CLUSTER_DROP_FILEAS = "SCRIPT_CLUSTER_DROP_FILEAS";

   public final static String SCRIPT_CLUSTER_PERMISSIONS_GRANT = "SCRIPT_CLUSTER_PERMISSIONS_GRANT";
   public final static String SCRIPT_CLUSTER_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_CLUSTER_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_CLUSTER_PERMISSIONS_GRANT_FILEAS = "SCRIPT_CLUSTER_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_CLUSTER_PERMISSIONS_REVOKE = "SCRIPT_CLUSTER_PERMISSIONS_REVOKE";
   public final static String SCRIPT_CLUSTER_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_CLUSTER_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_CLUSTER_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_CLUSTER_PERMISSIONS_REVOKE_FILEAS";

   /**
    * Database-link keys cover create, alter and drop, with no permission keys.
    */
   public final static String SCRIPT_DATABASE_LINK_CREATE = "SCRIPT_DATABASE_LINK_CREATE";
   public final static String SCRIPT_DATABASE_LINK_CREATE_NEWWIN = "SCRIPT_DATABASE_LINK_CREATE_NEWWIN";
   public final static String SCRIPT_DATABASE_LINK_CREATE_FILEAS = "SCRIPT_DATABASE_LINK_CREATE_FILEAS";

   public final static String SCRIPT_DATABASE_LINK_ALTER = "SCRIPT_DATABASE_LINK_ALTER";
   public final static String SCRIPT_DATABASE_LINK_ALTER_NEWWIN = "SCRIPT_DATABASE_LINK_ALTER_NEWWIN";
   public final static String SCRIPT_DATABASE_LINK_ALTER_FILEAS = "SCRIPT_DATABASE_LINK_ALTER_FILEAS";

   public final static String SCRIPT_DATABASE_LINK_DROP = "SCRIPT_DATABASE_LINK_DROP";
   public final static String SCRIPT_DATABASE_LINK_DROP_NEWWIN = "SCRIPT_DATABASE_LINK_DROP_NEWWIN";
   public final static String SCRIPT_DATABASE_LINK_DROP_FILEAS = "SCRIPT_DATABASE_LINK_DROP_FILEAS";

   /**
    * The array-type section has create, replace, drop and the permission pair. The object-type and
    * table-type sections below repeat this five-operation shape.
    */
   public final static String SCRIPT_ARRAYTYPE_CREATE = "SCRIPT_ARRAYTYPE_CREATE";
   public final static String SCRIPT_ARRAYTYPE_CREATE_NEWWIN = "SCRIPT_ARRAYTYPE_CREATE_NEWWIN";
   public final static String SCRIPT_ARRAYTYPE_CREATE_FILEAS = "SCRIPT_ARRAYTYPE_CREATE_FILEAS";

   public final static String SCRIPT_ARRAYTYPE_REPLACE = "SCRIPT_ARRAYTYPE_REPLACE";
   public final static String SCRIPT_ARRAYTYPE_REPLACE_NEWWIN = "SCRIPT_ARRAYTYPE_REPLACE_NEWWIN";
   public final static String SCRIPT_ARRAYTYPE_REPLACE_FILEAS = "SCRIPT_ARRAYTYPE_REPLACE_FILEAS";

   public final static String SCRIPT_ARRAYTYPE_DROP = "SCRIPT_ARRAYTYPE_DROP";
   public final static String SCRIPT_ARRAYTYPE_DROP_NEWWIN = "SCRIPT_ARRAYTYPE_DROP_NEWWIN";
   public final static String SCRIPT_ARRAYTYPE_DROP_FILEAS = "SCRIPT_ARRAYTYPE_DROP_FILEAS";

   public final static String SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT = "SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT";
   public final static String SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_ARRAYTYPE_PERMISSIONS_REVOKE = "SCRIPT_ARRAYTYPE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_ARRAYTYPE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_ARRAYTYPE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_ARRAYTYPE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_ARRAYTYPE_PERMISSIONS_REVOKE_FILEAS";

   /**
    * The object-type section uses the same five operations as the array-type section.
    */
   public final static String SCRIPT_OBJECTTYPE_CREATE = "SCRIPT_OBJECTTYPE_CREATE";
   public final static String SCRIPT_OBJECTTYPE_CREATE_NEWWIN = "SCRIPT_OBJECTTYPE_CREATE_NEWWIN";
   public final static String SCRIPT_OBJECTTYPE_CREATE_FILEAS = "SCRIPT_OBJECTTYPE_CREATE_FILEAS";

   public final static String SCRIPT_OBJECTTYPE_REPLACE = "SCRIPT_OBJECTTYPE_REPLACE";
   public final static String SCRIPT_OBJECTTYPE_REPLACE_NEWWIN = "SCRIPT_OBJECTTYPE_REPLACE_NEWWIN";
   public final static String SCRIPT_OBJECTTYPE_REPLACE_FILEAS = "SCRIPT_OBJECTTYPE_REPLACE_FILEAS";

   public final static String SCRIPT_OBJECTTYPE_DROP = "SCRIPT_OBJECTTYPE_DROP";
   public final static String SCRIPT_OBJECTTYPE_DROP_NEWWIN = "SCRIPT_OBJECTTYPE_DROP_NEWWIN";
   public final static String SCRIPT_OBJECTTYPE_DROP_FILEAS = "SCRIPT_OBJECTTYPE_DROP_FILEAS";

   public final static String SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT = "SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT";
   public final static String SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_OBJECTTYPE_PERMISSIONS_REVOKE = "SCRIPT_OBJECTTYPE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_OBJECTTYPE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_OBJECTTYPE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_OBJECTTYPE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_OBJECTTYPE_PERMISSIONS_REVOKE_FILEAS";


   /**
    * The table-type section uses the same five operations as well.
    */
   public final static String SCRIPT_TABLETYPE_CREATE = "SCRIPT_TABLETYPE_CREATE";
   public final static String SCRIPT_TABLETYPE_CREATE_NEWWIN = "SCRIPT_TABLETYPE_CREATE_NEWWIN";
   public final static String SCRIPT_TABLETYPE_CREATE_FILEAS = "SCRIPT_TABLETYPE_CREATE_FILEAS";

   public final static String SCRIPT_TABLETYPE_REPLACE = "SCRIPT_TABLETYPE_REPLACE";
   public final static String SCRIPT_TABLETYPE_REPLACE_NEWWIN = "SCRIPT_TABLETYPE_REPLACE_NEWWIN";
   public final static String SCRIPT_TABLETYPE_REPLACE_FILEAS = "SCRIPT_TABLETYPE_REPLACE_FILEAS";

   public final static String SCRIPT_TABLETYPE_DROP = "SCRIPT_TABLETYPE_DROP";
   public final static String SCRIPT_TABLETYPE_DROP_NEWWIN = "SCRIPT_TABLETYPE_DROP_NEWWIN";
   public final static String SCRIPT_TABLETYPE_DROP_FILEAS = "SCRIPT_TABLETYPE_DROP_FILEAS";

   public final static String SCRIPT_TABLETYPE_PERMISSIONS_GRANT = "SCRIPT_TABLETYPE_PERMISSIONS_GRANT";
   public final static String SCRIPT_TABLETYPE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_TABLETYPE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_TABLETYPE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_TABLETYPE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_TABLETYPE_PERMISSIONS_REVOKE = "SCRIPT_TABLETYPE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_TABLETYPE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_TABLETYPE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_TABLETYPE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_TABLETYPE_PERMISSIONS_REVOKE_FILEAS";


   /**
    * The package section has create, replace, drop and the permission pair.
    */
   public final static String SCRIPT_PACKAGE_CREATE = "SCRIPT_PACKAGE_CREATE";
   public final static String SCRIPT_PACKAGE_CREATE_NEWWIN = "SCRIPT_PACKAGE_CREATE_NEWWIN";
   public final static String SCRIPT_PACKAGE_CREATE_FILEAS = "SCRIPT_PACKAGE_CREATE_FILEAS";

   public final static String SCRIPT_PACKAGE_REPLACE = "SCRIPT_PACKAGE_REPLACE";
   public final static String SCRIPT_PACKAGE_REPLACE_NEWWIN = "SCRIPT_PACKAGE_REPLACE_NEWWIN";
   public final static String SCRIPT_PACKAGE_REPLACE_FILEAS = "SCRIPT_PACKAGE_REPLACE_FILEAS";

   public final static String SCRIPT_PACKAGE_DROP = "SCRIPT_PACKAGE_DROP";
   public final static String SCRIPT_PACKAGE_DROP_NEWWIN = "SCRIPT_PACKAGE_DROP_NEWWIN";
   public final static String SCRIPT_PACKAGE_DROP_FILEAS = "SCRIPT_PACKAGE_DROP_FILEAS";

   public final static String SCRIPT_PACKAGE_PERMISSIONS_GRANT = "SCRIPT_PACKAGE_PERMISSIONS_GRANT";
   public final static String SCRIPT_PACKAGE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_PACKAGE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_PACKAGE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_PACKAGE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_PACKAGE_PERMISSIONS_REVOKE = "SCRIPT_PACKAGE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_PACKAGE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_PACKAGE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_PACKAGE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_PACKAGE_PERMISSIONS_REVOKE_FILEAS";


   /**
    * Package-body keys mirror the package keys one for one. PACKAGEBODY and PACKAGE are different
    * strings, so neither section's keys reach the other's handlers.
    */
   public final static String SCRIPT_PACKAGEBODY_CREATE = "SCRIPT_PACKAGEBODY_CREATE";
   public final static String SCRIPT_PACKAGEBODY_CREATE_NEWWIN = "SCRIPT_PACKAGEBODY_CREATE_NEWWIN";
   public final static String SCRIPT_PACKAGEBODY_CREATE_FILEAS = "SCRIPT_PACKAGEBODY_CREATE_FILEAS";

   public final static String SCRIPT_PACKAGEBODY_REPLACE = "SCRIPT_PACKAGEBODY_REPLACE";
   public final static String SCRIPT_PACKAGEBODY_REPLACE_NEWWIN = "SCRIPT_PACKAGEBODY_REPLACE_NEWWIN";
   public final static String SCRIPT_PACKAGEBODY_REPLACE_FILEAS = "SCRIPT_PACKAGEBODY_REPLACE_FILEAS";

   public final static String SCRIPT_PACKAGEBODY_DROP = "SCRIPT_PACKAGEBODY_DROP";
   public final static String SCRIPT_PACKAGEBODY_DROP_NEWWIN = "SCRIPT_PACKAGEBODY_DROP_NEWWIN";
   public final static String SCRIPT_PACKAGEBODY_DROP_FILEAS = "SCRIPT_PACKAGEBODY_DROP_FILEAS";

   public final static String SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT = "SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT";
   public final static String SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT_FILEAS = "SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE = "SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE";
   public final static String SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE_FILEAS";


   /**
    * The role section has create, drop, grant and revoke. The rule, schema, sequence, synonym,
    * nickname and user sections below keep this four-operation shape.
    */
   public final static String SCRIPT_ROLE_CREATE = "SCRIPT_ROLE_CREATE";
   public final static String SCRIPT_ROLE_CREATE_NEWWIN = "SCRIPT_ROLE_CREATE_NEWWIN";
   public final static String SCRIPT_ROLE_CREATE_FILEAS = "SCRIPT_ROLE_CREATE_FILEAS";

   public final static String SCRIPT_ROLE_DROP = "SCRIPT_ROLE_DROP";
   public final static String SCRIPT_ROLE_DROP_NEWWIN = "SCRIPT_ROLE_DROP_NEWWIN";
   public final static String SCRIPT_ROLE_DROP_FILEAS = "SCRIPT_ROLE_DROP_FILEAS";

   public final static String SCRIPT_ROLE_PERMISSIONS_GRANT = "SCRIPT_ROLE_PERMISSIONS_GRANT";
   public final static String SCRIPT_ROLE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_ROLE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_ROLE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_ROLE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_ROLE_PERMISSIONS_REVOKE = "SCRIPT_ROLE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_ROLE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_ROLE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_ROLE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_ROLE_PERMISSIONS_REVOKE_FILEAS";


   /**
    * Rule keys follow the four-operation shape.
    */
   public final static String SCRIPT_RULE_CREATE = "SCRIPT_RULE_CREATE";
   public final static String SCRIPT_RULE_CREATE_NEWWIN = "SCRIPT_RULE_CREATE_NEWWIN";
   public final static String SCRIPT_RULE_CREATE_FILEAS = "SCRIPT_RULE_CREATE_FILEAS";

   public final static String SCRIPT_RULE_DROP = "SCRIPT_RULE_DROP";
   public final static String SCRIPT_RULE_DROP_NEWWIN = "SCRIPT_RULE_DROP_NEWWIN";
   public final static String SCRIPT_RULE_DROP_FILEAS = "SCRIPT_RULE_DROP_FILEAS";

   public final static String SCRIPT_RULE_PERMISSIONS_GRANT = "SCRIPT_RULE_PERMISSIONS_GRANT";
   public final static String SCRIPT_RULE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_RULE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_RULE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_RULE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_RULE_PERMISSIONS_REVOKE = "SCRIPT_RULE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_RULE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_RULE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_RULE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_RULE_PERMISSIONS_REVOKE_FILEAS";


   /**
    * Schema-object script keys follow the four-operation shape. They are distinct from the SCHEMA_
    * tree keys and from TREE_SCHEMA_ keys declared later.
    */
   public final static String SCRIPT_SCHEMA_CREATE = "SCRIPT_SCHEMA_CREATE";
   public final static String SCRIPT_SCHEMA_CREATE_NEWWIN = "SCRIPT_SCHEMA_CREATE_NEWWIN";
   public final static String SCRIPT_SCHEMA_CREATE_FILEAS = "SCRIPT_SCHEMA_CREATE_FILEAS";

   public final static String SCRIPT_SCHEMA_DROP = "SCRIPT_SCHEMA_DROP";
   public final static String SCRIPT_SCHEMA_DROP_NEWWIN = "SCRIPT_SCHEMA_DROP_NEWWIN";
   public final static String SCRIPT_SCHEMA_DROP_FILEAS = "SCRIPT_SCHEMA_DROP_FILEAS";

   public final static String SCRIPT_SCHEMA_PERMISSIONS_GRANT = "SCRIPT_SCHEMA_PERMISSIONS_GRANT";
   public final static String SCRIPT_SCHEMA_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_SCHEMA_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_SCHEMA_PERMISSIONS_GRANT_FILEAS = "SCRIPT_SCHEMA_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_SCHEMA_PERMISSIONS_REVOKE = "SCRIPT_SCHEMA_PERMISSIONS_REVOKE";
   public final static String SCRIPT_SCHEMA_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_SCHEMA_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_SCHEMA_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_SCHEMA_PERMISSIONS_REVOKE_FILEAS";


   /**
    * Sequence keys follow the four-operation shape.
    */
   public final static String SCRIPT_SEQUENCE_CREATE = "SCRIPT_SEQUENCE_CREATE";
   public final static String SCRIPT_SEQUENCE_CREATE_NEWWIN = "SCRIPT_SEQUENCE_CREATE_NEWWIN";
   public final static String SCRIPT_SEQUENCE_CREATE_FILEAS = "SCRIPT_SEQUENCE_CREATE_FILEAS";

   public final static String SCRIPT_SEQUENCE_DROP = "SCRIPT_SEQUENCE_DROP";
   public final static String SCRIPT_SEQUENCE_DROP_NEWWIN = "SCRIPT_SEQUENCE_DROP_NEWWIN";
   public final static String SCRIPT_SEQUENCE_DROP_FILEAS = "SCRIPT_SEQUENCE_DROP_FILEAS";

   public final static String SCRIPT_SEQUENCE_PERMISSIONS_GRANT = "SCRIPT_SEQUENCE_PERMISSIONS_GRANT";
   public final static String SCRIPT_SEQUENCE_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_SEQUENCE_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_SEQUENCE_PERMISSIONS_GRANT_FILEAS = "SCRIPT_SEQUENCE_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_SEQUENCE_PERMISSIONS_REVOKE = "SCRIPT_SEQUENCE_PERMISSIONS_REVOKE";
   public final static String SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_FILEAS";


   /**
    * Synonym keys follow the four-operation shape.
    */
   public final static String SCRIPT_SYNONYM_CREATE = "SCRIPT_SYNONYM_CREATE";
   public final static String SCRIPT_SYNONYM_CREATE_NEWWIN = "SCRIPT_SYNONYM_CREATE_NEWWIN";
   public final static String SCRIPT_SYNONYM_CREATE_FILEAS = "SCRIPT_SYNONYM_CREATE_FILEAS";

   public final static String SCRIPT_SYNONYM_DROP = "SCRIPT_SYNONYM_DROP";
   public final static String SCRIPT_SYNONYM_DROP_NEWWIN = "SCRIPT_SYNONYM_DROP_NEWWIN";
   public final static String SCRIPT_SYNONYM_DROP_FILEAS = "SCRIPT_SYNONYM_DROP_FILEAS";

   public final static String SCRIPT_SYNONYM_PERMISSIONS_GRANT = "SCRIPT_SYNONYM_PERMISSIONS_GRANT";
   public final static String SCRIPT_SYNONYM_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_SYNONYM_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_SYNONYM_PERMISSIONS_GRANT_FILEAS = "SCRIPT_SYNONYM_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_SYNONYM_PERMISSIONS_REVOKE = "SCRIPT_SYNONYM_PERMISSIONS_REVOKE";
   public final static String SCRIPT_SYNONYM_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_SYNONYM_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_SYNONYM_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_SYNONYM_PERMISSIONS_REVOKE_FILEAS";


   /**
    * Nickname keys follow the four-operation shape.
    */
   public final static String SCRIPT_NICKNAME_CREATE = "SCRIPT_NICKNAME_CREATE";
   public final static String SCRIPT_NICKNAME_CREATE_NEWWIN = "SCRIPT_NICKNAME_CREATE_NEWWIN";
   public final static String SCRIPT_NICKNAME_CREATE_FILEAS = "SCRIPT_NICKNAME_CREATE_FILEAS";

   public final static String SCRIPT_NICKNAME_DROP = "SCRIPT_NICKNAME_DROP";
   public final static String SCRIPT_NICKNAME_DROP_NEWWIN = "SCRIPT_NICKNAME_DROP_NEWWIN";
   public final static String SCRIPT_NICKNAME_DROP_FILEAS = "SCRIPT_NICKNAME_DROP_FILEAS";

   public final static String SCRIPT_NICKNAME_PERMISSIONS_GRANT = "SCRIPT_NICKNAME_PERMISSIONS_GRANT";
   public final static String SCRIPT_NICKNAME_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_NICKNAME_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_NICKNAME_PERMISSIONS_GRANT_FILEAS = "SCRIPT_NICKNAME_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_NICKNAME_PERMISSIONS_REVOKE = "SCRIPT_NICKNAME_PERMISSIONS_REVOKE";
   public final static String SCRIPT_NICKNAME_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_NICKNAME_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_NICKNAME_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_NICKNAME_PERMISSIONS_REVOKE_FILEAS";


   /**
    * User keys follow the four-operation shape and close the run of permission-bearing sections.
    */
   public final static String SCRIPT_USER_CREATE = "SCRIPT_USER_CREATE";
   public final static String SCRIPT_USER_CREATE_NEWWIN = "SCRIPT_USER_CREATE_NEWWIN";
   public final static String SCRIPT_USER_CREATE_FILEAS = "SCRIPT_USER_CREATE_FILEAS";

   public final static String SCRIPT_USER_DROP = "SCRIPT_USER_DROP";
   public final static String SCRIPT_USER_DROP_NEWWIN = "SCRIPT_USER_DROP_NEWWIN";
   public final static String SCRIPT_USER_DROP_FILEAS = "SCRIPT_USER_DROP_FILEAS";

   public final static String SCRIPT_USER_PERMISSIONS_GRANT = "SCRIPT_USER_PERMISSIONS_GRANT";
   public final static String SCRIPT_USER_PERMISSIONS_GRANT_NEWWIN = "SCRIPT_USER_PERMISSIONS_GRANT_NEWWIN";
   public final static String SCRIPT_USER_PERMISSIONS_GRANT_FILEAS = "SCRIPT_USER_PERMISSIONS_GRANT_FILEAS";

   public final static String SCRIPT_USER_PERMISSIONS_REVOKE = "SCRIPT_USER_PERMISSIONS_REVOKE";
   public final static String SCRIPT_USER_PERMISSIONS_REVOKE_NEWWIN = "SCRIPT_USER_PERMISSIONS_REVOKE_NEWWIN";
   public final static String SCRIPT_USER_PERMISSIONS_REVOKE_FILEAS = "SCRIPT_USER_PERMISSIONS_REVOKE_FILEAS";


   /**
    * Alert keys declare ALTER before CREATE, then DROP. No permission keys are declared for
    * alerts.
    */
   public final static String SCRIPT_ALERT_ALTER = "SCRIPT_ALERT_ALTER";
   public final static String SCRIPT_ALERT_ALTER_NEWWIN = "SCRIPT_ALERT_ALTER_NEWWIN";
   public final static String SCRIPT_ALERT_ALTER_FILEAS = "SCRIPT_ALERT_ALTER_FILEAS";

   public final static String SCRIPT_ALERT_CREATE = "SCRIPT_ALERT_CREATE";
   public final static String SCRIPT_ALERT_CREATE_NEWWIN = "SCRIPT_ALERT_CREATE_NEWWIN";
   public final static String SCRIPT_ALERT_CREATE_FILEAS = "SCRIPT_ALERT_CREATE_FILEAS";

   public final static String SCRIPT_ALERT_DROP = "SCRIPT_ALERT_DROP";
   public final static String SCRIPT_ALERT_DROP_NEWWIN = "SCRIPT_ALERT_DROP_NEWWIN";
   public final static String SCRIPT_ALERT_DROP_FILEAS = "SCRIPT_ALERT_DROP_FILEAS";


   /**
    * The backup section has six operations. BACKUP_BACKUP, BACKUP_BACKUP_FILEGROUP and
    * BACKUP_BACKUP_TRANSLOG are three separate triples ahead of create, drop and rename.
    */
   public final static String SCRIPT_BACKUP_BACKUP = "SCRIPT_BACKUP_BACKUP";
   public final static String SCRIPT_BACKUP_BACKUP_NEWWIN = "SCRIPT_BACKUP_BACKUP_NEWWIN";
   public final static String SCRIPT_BACKUP_BACKUP_FILEAS = "SCRIPT_BACKUP_BACKUP_FILEAS";

   public final static String SCRIPT_BACKUP_BACKUP_FILEGROUP = "SCRIPT_BACKUP_BACKUP_FILEGROUP";
   public final static String SCRIPT_BACKUP_BACKUP_FILEGROUP_NEWWIN = "SCRIPT_BACKUP_BACKUP_FILEGROUP_NEWWIN";
   public final static String SCRIPT_BACKUP_BACKUP_FILEGROUP_FILEAS = "SCRIPT_BACKUP_BACKUP_FILEGROUP_FILEAS";

   public final static String SCRIPT_BACKUP_BACKUP_TRANSLOG = "SCRIPT_BACKUP_BACKUP_TRANSLOG";
   public final static String SCRIPT_BACKUP_BACKUP_TRANSLOG_NEWWIN = "SCRIPT_BACKUP_BACKUP_TRANSLOG_NEWWIN";
   public final static String SCRIPT_BACKUP_BACKUP_TRANSLOG_FILEAS = "SCRIPT_BACKUP_BACKUP_TRANSLOG_FILEAS";

   public final static String SCRIPT_BACKUP_CREATE = "SCRIPT_BACKUP_CREATE";
   public final static String SCRIPT_BACKUP_CREATE_NEWWIN = "SCRIPT_BACKUP_CREATE_NEWWIN";
   public final static String SCRIPT_BACKUP_CREATE_FILEAS = "SCRIPT_BACKUP_CREATE_FILEAS";

   public final static String SCRIPT_BACKUP_DROP = "SCRIPT_BACKUP_DROP";
   public final static String SCRIPT_BACKUP_DROP_NEWWIN = "SCRIPT_BACKUP_DROP_NEWWIN";
   public final static String SCRIPT_BACKUP_DROP_FILEAS = "SCRIPT_BACKUP_DROP_FILEAS";

   public final static String SCRIPT_BACKUP_RENAME = "SCRIPT_BACKUP_RENAME";
   public final static String SCRIPT_BACKUP_RENAME_NEWWIN = "SCRIPT_BACKUP_RENAME_NEWWIN";
   public final static String SCRIPT_BACKUP_RENAME_FILEAS = "SCRIPT_BACKUP_RENAME_FILEAS";


   /**
    * Cache keys cover create, alter and drop.
    */
   public final static String SCRIPT_CACHE_CREATE = "SCRIPT_CACHE_CREATE";
   public final static String SCRIPT_CACHE_CREATE_NEWWIN = "SCRIPT_CACHE_CREATE_NEWWIN";
   public final static String SCRIPT_CACHE_CREATE_FILEAS = "SCRIPT_CACHE_CREATE_FILEAS";

   public final static String SCRIPT_CACHE_ALTER = "SCRIPT_CACHE_ALTER";
   public final static String SCRIPT_CACHE_ALTER_NEWWIN = "SCRIPT_CACHE_ALTER_NEWWIN";
   public final static String SCRIPT_CACHE_ALTER_FILEAS = "SCRIPT_CACHE_ALTER_FILEAS";

   public final static String SCRIPT_CACHE_DROP = "SCRIPT_CACHE_DROP";
   public final static String SCRIPT_CACHE_DROP_NEWWIN = "SCRIPT_CACHE_DROP_NEWWIN";
   public final static String SCRIPT_CACHE_DROP_FILEAS = "SCRIPT_CACHE_DROP_FILEAS";


   /**
    * Database-device keys declare create, drop, then alter.
    */
   public final static String SCRIPT_DATABASEDEVICE_CREATE = "SCRIPT_DATABASEDEVICE_CREATE";
   public final static String SCRIPT_DATABASEDEVICE_CREATE_NEWWIN = "SCRIPT_DATABASEDEVICE_CREATE_NEWWIN";
   public final static String SCRIPT_DATABASEDEVICE_CREATE_FILEAS = "SCRIPT_DATABASEDEVICE_CREATE_FILEAS";

   public final static String SCRIPT_DATABASEDEVICE_DROP = "SCRIPT_DATABASEDEVICE_DROP";
   public final static String SCRIPT_DATABASEDEVICE_DROP_NEWWIN = "SCRIPT_DATABASEDEVICE_DROP_NEWWIN";
   public final static String SCRIPT_DATABASEDEVICE_DROP_FILEAS = "SCRIPT_DATABASEDEVICE_DROP_FILEAS";

   public final static String SCRIPT_DATABASEDEVICE_ALTER = "SCRIPT_DATABASEDEVICE_ALTER";
   public final static String SCRIPT_DATABASEDEVICE_ALTER_NEWWIN = "SCRIPT_DATABASEDEVICE_ALTER_NEWWIN";
   public final static String SCRIPT_DATABASEDEVICE_ALTER_FILEAS = "SCRIPT_DATABASEDEVICE_ALTER_FILEAS";


   /**
    * The datafile section has ADDFILE and RENAME only, each as a triple.
    */
   public final static String SCRIPT_DATAFILE_ADDFILE = "SCRIPT_DATAFILE_ADDFILE";
   public final static String SCRIPT_DATAFILE_ADDFILE_NEWWIN = "SCRIPT_DATAFILE_ADDFILE_NEWWIN";
   public final static String SCRIPT_DATAFILE_ADDFILE_FILEAS = "SCRIPT_DATAFILE_ADDFILE_FILEAS";

   public final static String SCRIPT_DATAFILE_RENAME = "SCRIPT_DATAFILE_RENAME";
   public final static String SCRIPT_DATAFILE_RENAME_NEWWIN = "SCRIPT_DATAFILE_RENAME_NEWWIN";
   public final static String SCRIPT_DATAFILE_RENAME_FILEAS = "SCRIPT_DATAFILE_RENAME_FILEAS";


   /**
    * Dump-device keys cover create and drop.
    */
   public final static String SCRIPT_DUMPDEVICE_CREATE = "SCRIPT_DUMPDEVICE_CREATE";
   public final static String SCRIPT_DUMPDEVICE_CREATE_NEWWIN = "SCRIPT_DUMPDEVICE_CREATE_NEWWIN";
   public final static String SCRIPT_DUMPDEVICE_CREATE_FILEAS = "SCRIPT_DUMPDEVICE_CREATE_FILEAS";

   public final static String SCRIPT_DUMPDEVICE_DROP = "SCRIPT_DUMPDEVICE_DROP";
   public final static String SCRIPT_DUMPDEVICE_DROP_NEWWIN = "SCRIPT_DUMPDEVICE_DROP_NEWWIN";
   public final static String SCRIPT_DUMPDEVICE_DROP_FILEAS = "SCRIPT_DUMPDEVICE_DROP_FILEAS";


   /**
    * The job section has seven operations, so 21 keys: create, alter, enable, disable, drop, start
    * and stop.
    */
   public final static String SCRIPT_JOB_CREATE = "SCRIPT_JOB_CREATE";
   public final static String SCRIPT_JOB_CREATE_NEWWIN = "SCRIPT_JOB_CREATE_NEWWIN";
   public final static String SCRIPT_JOB_CREATE_FILEAS = "SCRIPT_JOB_CREATE_FILEAS";

   public final static String SCRIPT_JOB_ALTER = "SCRIPT_JOB_ALTER";
   public final static String SCRIPT_JOB_ALTER_NEWWIN = "SCRIPT_JOB_ALTER_NEWWIN";
   public final static String SCRIPT_JOB_ALTER_FILEAS = "SCRIPT_JOB_ALTER_FILEAS";

   public final static String SCRIPT_JOB_ENABLE = "SCRIPT_JOB_ENABLE";
   public final static String SCRIPT_JOB_ENABLE_NEWWIN = "SCRIPT_JOB_ENABLE_NEWWIN";
   public final static String SCRIPT_JOB_ENABLE_FILEAS = "SCRIPT_JOB_ENABLE_FILEAS";

   public final static String SCRIPT_JOB_DISABLE = "SCRIPT_JOB_DISABLE";
   public final static String SCRIPT_JOB_DISABLE_NEWWIN = "SCRIPT_JOB_DISABLE_NEWWIN";
   public final static String SCRIPT_JOB_DISABLE_FILEAS = "SCRIPT_JOB_DISABLE_FILEAS";

   public final static String SCRIPT_JOB_DROP = "SCRIPT_JOB_DROP";
   public final static String SCRIPT_JOB_DROP_NEWWIN = "SCRIPT_JOB_DROP_NEWWIN";
   public final static String SCRIPT_JOB_DROP_FILEAS = "SCRIPT_JOB_DROP_FILEAS";

   public final static String SCRIPT_JOB_START = "SCRIPT_JOB_START";
   public final static String SCRIPT_JOB_START_NEWWIN = "SCRIPT_JOB_START_NEWWIN";
   public final static String SCRIPT_JOB_START_FILEAS = "SCRIPT_JOB_START_FILEAS";

   public final static String SCRIPT_JOB_STOP = "SCRIPT_JOB_STOP";
   public final static String SCRIPT_JOB_STOP_NEWWIN = "SCRIPT_JOB_STOP_NEWWIN";
   public final static String SCRIPT_JOB_STOP_FILEAS = "SCRIPT_JOB_STOP_FILEAS";


   /**
    * Operator keys cover create, alter and drop.
    */
   public final static String SCRIPT_OPERATOR_CREATE = "SCRIPT_OPERATOR_CREATE";
   public final static String SCRIPT_OPERATOR_CREATE_NEWWIN = "SCRIPT_OPERATOR_CREATE_NEWWIN";
   public final static String SCRIPT_OPERATOR_CREATE_FILEAS = "SCRIPT_OPERATOR_CREATE_FILEAS";

   public final static String SCRIPT_OPERATOR_ALTER = "SCRIPT_OPERATOR_ALTER";
   public final static String SCRIPT_OPERATOR_ALTER_NEWWIN = "SCRIPT_OPERATOR_ALTER_NEWWIN";
   public final static String SCRIPT_OPERATOR_ALTER_FILEAS = "SCRIPT_OPERATOR_ALTER_FILEAS";

   public final static String SCRIPT_OPERATOR_DROP = "SCRIPT_OPERATOR_DROP";
   public final static String SCRIPT_OPERATOR_DROP_NEWWIN = "SCRIPT_OPERATOR_DROP_NEWWIN";
   public final static String SCRIPT_OPERATOR_DROP_FILEAS = "SCRIPT_OPERATOR_DROP_FILEAS";


   /**
    * Redo-log keys cover create, drop and rename. The REDOLOGGROUP keys after them are different
    * strings with their own create and drop.
    */
   public final static String SCRIPT_REDOLOG_CREATE = "SCRIPT_REDOLOG_CREATE";
   public final static String SCRIPT_REDOLOG_CREATE_NEWWIN = "SCRIPT_REDOLOG_CREATE_NEWWIN";
   public final static String SCRIPT_REDOLOG_CREATE_FILEAS = "SCRIPT_REDOLOG_CREATE_FILEAS";

   public final static String SCRIPT_REDOLOG_DROP = "SCRIPT_REDOLOG_DROP";
   public final static String SCRIPT_REDOLOG_DROP_NEWWIN = "SCRIPT_REDOLOG_DROP_NEWWIN";
   public final static String SCRIPT_REDOLOG_DROP_FILEAS = "SCRIPT_REDOLOG_DROP_FILEAS";

   public final static String SCRIPT_REDOLOG_RENAME = "SCRIPT_REDOLOG_RENAME";
   public final static String SCRIPT_REDOLOG_RENAME_NEWWIN = "SCRIPT_REDOLOG_RENAME_NEWWIN";
   public final static String SCRIPT_REDOLOG_RENAME_FILEAS = "SCRIPT_REDOLOG_RENAME_FILEAS";


   /**
    * Redo-log-group keys cover create and drop only.
    */
   public final static String SCRIPT_REDOLOGGROUP_CREATE = "SCRIPT_REDOLOGGROUP_CREATE";
   public final static String SCRIPT_REDOLOGGROUP_CREATE_NEWWIN = "SCRIPT_REDOLOGGROUP_CREATE_NEWWIN";
   public final static String SCRIPT_REDOLOGGROUP_CREATE_FILEAS = "SCRIPT_REDOLOGGROUP_CREATE_FILEAS";

   public final static String SCRIPT_REDOLOGGROUP_DROP = "SCRIPT_REDOLOGGROUP_DROP";
   public final static String SCRIPT_REDOLOGGROUP_DROP_NEWWIN = "SCRIPT_REDOLOGGROUP_DROP_NEWWIN";
   public final static String SCRIPT_REDOLOGGROUP_DROP_FILEAS = "SCRIPT_REDOLOGGROUP_DROP_FILEAS";


   /**
    * Rollback-segment keys cover create and drop.
    */
   public final static String SCRIPT_ROLLBACKSEGMENT_CREATE = "SCRIPT_ROLLBACKSEGMENT_CREATE";
   public final static String SCRIPT_ROLLBACKSEGMENT_CREATE_NEWWIN = "SCRIPT_ROLLBACKSEGMENT_CREATE_NEWWIN";
   public final static String SCRIPT_ROLLBACKSEGMENT_CREATE_FILEAS = "SCRIPT_ROLLBACKSEGMENT_CREATE_FILEAS";

   public final static String SCRIPT_ROLLBACKSEGMENT_DROP = "SCRIPT_ROLLBACKSEGMENT_DROP";
   public final static String SCRIPT_ROLLBACKSEGMENT_DROP_NEWWIN = "SCRIPT_ROLLBACKSEGMENT_DROP_NEWWIN";
   public final static String SCRIPT_ROLLBACKSEGMENT_DROP_FILEAS = "SCRIPT_ROLLBACKSEGMENT_DROP_FILEAS";


   /**
    * Server-profile keys declare create, drop, then alter.
    */
   public final static String SCRIPT_SERVERPROFILE_CREATE = "SCRIPT_SERVERPROFILE_CREATE";
   public final static String SCRIPT_SERVERPROFILE_CREATE_NEWWIN = "SCRIPT_SERVERPROFILE_CREATE_NEWWIN";
   public final static String SCRIPT_SERVERPROFILE_CREATE_FILEAS = "SCRIPT_SERVERPROFILE_CREATE_FILEAS";

   public final static String SCRIPT_SERVERPROFILE_DROP = "SCRIPT_SERVERPROFILE_DROP";
   public final static String SCRIPT_SERVERPROFILE_DROP_NEWWIN = "SCRIPT_SERVERPROFILE_DROP_NEWWIN";
   public final static String SCRIPT_SERVERPROFILE_DROP_FILEAS = "SCRIPT_SERVERPROFILE_DROP_FILEAS";

   public final static String SCRIPT_SERVERPROFILE_ALTER = "SCRIPT_SERVERPROFILE_ALTER";
   public final static String SCRIPT_SERVERPROFILE_ALTER_NEWWIN = "SCRIPT_SERVERPROFILE_ALTER_NEWWIN";
   public final static String SCRIPT_SERVERPROFILE_ALTER_FILEAS = "SCRIPT_SERVERPROFILE_ALTER_FILEAS";

   /**
    * Server-role keys cover create and drop, with no alter.
    */
   public final static String SCRIPT_SERVERROLE_CREATE = "SCRIPT_SERVERROLE_CREATE";
   public final static String SCRIPT_SERVERROLE_CREATE_NEWWIN = "SCRIPT_SERVERROLE_CREATE_NEWWIN";
   public final static String SCRIPT_SERVERROLE_CREATE_FILEAS = "SCRIPT_SERVERROLE_CREATE_FILEAS";

   public final static String SCRIPT_SERVERROLE_DROP = "SCRIPT_SERVERROLE_DROP";
   public final static String SCRIPT_SERVERROLE_DROP_NEWWIN = "SCRIPT_SERVERROLE_DROP_NEWWIN";
   public final static String SCRIPT_SERVERROLE_DROP_FILEAS = "SCRIPT_SERVERROLE_DROP_FILEAS";

   /**
    * The server session has only a DROP triple.
    */
   public final static String SCRIPT_SERVERSESSION_DROP = "SCRIPT_SERVERSESSION_DROP";
   public final static String SCRIPT_SERVERSESSION_DROP_NEWWIN = "SCRIPT_SERVERSESSION_DROP_NEWWIN";
   public final static String SCRIPT_SERVERSESSION_DROP_FILEAS = "SCRIPT_SERVERSESSION_DROP_FILEAS";


   /**
    * Server-user keys declare create, alter, then drop.
    */
   public final static String SCRIPT_SERVERUSER_CREATE = "SCRIPT_SERVERUSER_CREATE";
   public final static String SCRIPT_SERVERUSER_CREATE_NEWWIN = "SCRIPT_SERVERUSER_CREATE_NEWWIN";
   public final static String SCRIPT_SERVERUSER_CREATE_FILEAS = "SCRIPT_SERVERUSER_CREATE_FILEAS";

   public final static String SCRIPT_SERVERUSER_ALTER = "SCRIPT_SERVERUSER_ALTER";
   public final static String SCRIPT_SERVERUSER_ALTER_NEWWIN = "SCRIPT_SERVERUSER_ALTER_NEWWIN";
   public final static String SCRIPT_SERVERUSER_ALTER_FILEAS = "SCRIPT_SERVERUSER_ALTER_FILEAS";

   public final static String SCRIPT_SERVERUSER_DROP = "SCRIPT_SERVERUSER_DROP";
   public final static String SCRIPT_SERVERUSER_DROP_NEWWIN = "SCRIPT_SERVERUSER_DROP_NEWWIN";
   public final static String SCRIPT_SERVERUSER_DROP_FILEAS = "SCRIPT_SERVERUSER_DROP_FILEAS";


   /**
    * Tablespace keys cover create, alter and drop. The buffer-pool section has the same three.
    */
   public final static String SCRIPT_TABLESPACE_CREATE = "SCRIPT_TABLESPACE_CREATE";
   public final static String SCRIPT_TABLESPACE_CREATE_NEWWIN = "SCRIPT_TABLESPACE_CREATE_NEWWIN";
   public final static String SCRIPT_TABLESPACE_CREATE_FILEAS = "SCRIPT_TABLESPACE_CREATE_FILEAS";

   public final static String SCRIPT_TABLESPACE_ALTER = "SCRIPT_TABLESPACE_ALTER";
   public final static String SCRIPT_TABLESPACE_ALTER_NEWWIN = "SCRIPT_TABLESPACE_ALTER_NEWWIN";
   public final static String SCRIPT_TABLESPACE_ALTER_FILEAS = "SCRIPT_TABLESPACE_ALTER_FILEAS";

   public final static String SCRIPT_TABLESPACE_DROP = "SCRIPT_TABLESPACE_DROP";
   public final static String SCRIPT_TABLESPACE_DROP_NEWWIN = "SCRIPT_TABLESPACE_DROP_NEWWIN";
   public final static String SCRIPT_TABLESPACE_DROP_FILEAS = "SCRIPT_TABLESPACE_DROP_FILEAS";


   /**
    * Buffer-pool keys cover create, alter and drop.
    */
   public final static String SCRIPT_BUFFERPOOL_CREATE = "SCRIPT_BUFFERPOOL_CREATE";
   public final static String SCRIPT_BUFFERPOOL_CREATE_NEWWIN = "SCRIPT_BUFFERPOOL_CREATE_NEWWIN";
   public final static String SCRIPT_BUFFERPOOL_CREATE_FILEAS = "SCRIPT_BUFFERPOOL_CREATE_FILEAS";

   public final static String SCRIPT_BUFFERPOOL_ALTER = "SCRIPT_BUFFERPOOL_ALTER";
   public final static String SCRIPT_BUFFERPOOL_ALTER_NEWWIN = "SCRIPT_BUFFERPOOL_ALTER_NEWWIN";
   public final static String SCRIPT_BUFFERPOOL_ALTER_FILEAS = "SCRIPT_BUFFERPOOL_ALTER_FILEAS";

   public final static String SCRIPT_BUFFERPOOL_DROP = "SCRIPT_BUFFERPOOL_DROP";
   public final static String SCRIPT_BUFFERPOOL_DROP_NEWWIN = "SCRIPT_BUFFERPOOL_DROP_NEWWIN";
   public final static String SCRIPT_BUFFERPOOL_DROP_FILEAS = "SCRIPT_BUFFERPOOL_DROP_FILEAS";

   /**
    * The multiple-objects section has a create triple, a drop triple, and a separate suffix-free
    * delete key.
    */
   public final static String SCRIPT_MULTIPLE_OBJECTS_CREATE = "SCRIPT_MULTIPLE_OBJECTS_CREATE";
   public final static String SCRIPT_MULTIPLE_OBJECTS_CREATE_NEWWIN = "SCRIPT_MULTIPLE_OBJECTS_CREATE_NEWWIN";
   public final static String SCRIPT_MULTIPLE_OBJECTS_CREATE_FILEAS = "SCRIPT_MULTIPLE_OBJECTS_CREATE_FILEAS";

   public final static String SCRIPT_MULTIPLE_OBJECTS_DROP = "SCRIPT_MULTIPLE_OBJECTS_DROP";
   public final static String SCRIPT_MULTIPLE_OBJRCTS_DROP_NEWWIN = "SCRIPT_MULTIPLE_OBJRCTS_DROP_NEWWIN";
   public final static String SCRIPT_MULTIPLE_OBJECTS_DROP_FILEAS = "SCRIPT_MULTIPLE_OBJECTS_DROP_FILEAS";

   /**
    * A single key with no _NEWWIN or _FILEAS forms, unlike the script keys around it.
    */
   public final static String DELETE_MULTIPLE_OBJECTS = "DELETE_MULTIPLE_OBJECTS";

   //tree
   public final static String SCHEMA_TABLE_NEW = "SCHEMA_TABLE_NEW";
   /**
    * With SCHEMA_TABLE_NEW just above, the SCHEMA_ keys mostly come in NEW, EDIT, VIEW and DROP
    * sets and carry none of the script suffixes.
    */
   public final static String SCHEMA_TABLE_EDIT = "SCHEMA_TABLE_EDIT";
   public final static String SCHEMA_TABLE_VIEW = "SCHEMA_TABLE_VIEW";
   public final static String SCHEMA_TABLE_DROP = "SCHEMA_TABLE_DROP";
   public final static String SCHEMA_VIEW_NEW = "SCHEMA_VIEW_NEW";
   public final static String SCHEMA_VIEW_EDIT = "SCHEMA_VIEW_EDIT";
   public final static String SCHEMA_VIEW_VIEW = "SCHEMA_VIEW_VIEW";
   public final static String SCHEMA_VIEW_DROP = "SCHEMA_VIEW_DROP";
   public final static String SCHEMA_INDEX_NEW = "SCHEMA_INDEX_NEW";
   public final static String SCHEMA_INDEX_EDIT = "SCHEMA_INDEX_EDIT";
   public final static String SCHEMA_INDEX_VIEW = "SCHEMA_INDEX_VIEW";
   public final static String SCHEMA_INDEX_DROP = "SCHEMA_INDEX_DROP";
   public final static String SCHEMA_FUNCTION_NEW = "SCHEMA_FUNCTION_NEW";
   public final static String SCHEMA_FUNCTION_EDIT = "SCHEMA_FUNCTION_EDIT";
   public final static String SCHEMA_FUNCTION_VIEW = "SCHEMA_FUNCTION_VIEW";
   public final static String SCHEMA_FUNCTION_DROP = "SCHEMA_FUNCTION_DROP";
   public final static String SCHEMA_PROCEDURE_NEW = "SCHEMA_PROCEDURE_NEW";
   public final static String SCHEMA_PROCEDURE_EDIT = "SCHEMA_PROCEDURE_EDIT";
   public final static String SCHEMA_PROCEDURE_VIEW = "SCHEMA_PROCEDURE_VIEW";
   public final static String SCHEMA_PROCEDURE_DROP = "SCHEMA_PROCEDURE_DROP";
   /**
    * The trigger set adds ENABLE and DISABLE to the usual four, giving six keys.
    */
   public final static String SCHEMA_TRIGGER_NEW = "SCHEMA_TRIGGER_NEW";
   public final static String SCHEMA_TRIGGER_EDIT = "SCHEMA_TRIGGER_EDIT";
   public final static String SCHEMA_TRIGGER_VIEW = "SCHEMA_TRIGGER_VIEW";
   public final static String SCHEMA_TRIGGER_DROP = "SCHEMA_TRIGGER_DROP";
   public final static String SCHEMA_TRIGGER_ENABLE = "SCHEMA_TRIGGER_ENABLE";
   public final static String SCHEMA_TRIGGER_DISABLE = "SCHEMA_TRIGGER_DISABLE";
   public final static String SCHEMA_DATABASE_NEW = "SCHEMA_DATABASE_NEW";
   public final static String SCHEMA_DATABASE_EDIT = "SCHEMA_DATABASE_EDIT";
   public final static String SCHEMA_DATABASE_VIEW = "SCHEMA_DATABASE_VIEW";
   public final static String SCHEMA_DATABASE_DROP = "SCHEMA_DATABASE_DROP";
   /**
    * The UDDT keys have the usual four operations.
    */
   public final static String SCHEMA_UDDT_NEW = "SCHEMA_UDDT_NEW";
   public final static String SCHEMA_UDDT_EDIT = "SCHEMA_UDDT_EDIT";
   public final static String SCHEMA_UDDT_VIEW = "SCHEMA_UDDT_VIEW";
   public final static String SCHEMA_UDDT_DROP = "SCHEMA_UDDT_DROP";
   public final static String SCHEMA_DEFAULT_NEW = "SCHEMA_DEFAULT_NEW";
   public final static String SCHEMA_DEFAULT_EDIT = "SCHEMA_DEFAULT_EDIT";
   public final static String SCHEMA_DEFAULT_VIEW = "SCHEMA_DEFAULT_VIEW";
   public final static String SCHEMA_DEFAULT_DROP = "SCHEMA_DEFAULT_DROP";
   public final static String SCHEMA_ARRAYTYPE_NEW = "SCHEMA_ARRAYTYPE_NEW";
   public final static String SCHEMA_ARRAYTYPE_EDIT = "SCHEMA_ARRAYTYPE_EDIT";
   public final static String SCHEMA_ARRAYTYPE_VIEW = "SCHEMA_ARRAYTYPE_VIEW";
   public final static String SCHEMA_ARRAYTYPE_DROP = "SCHEMA_ARRAYTYPE_DROP";
   public final static String SCHEMA_OBJECTTYPE_NEW = "SCHEMA_OBJECTTYPE_NEW";
   public final static String SCHEMA_OBJECTTYPE_EDIT = "SCHEMA_OBJECTTYPE_EDIT";
   public final static String SCHEMA_OBJECTTYPE_VIEW = "SCHEMA_OBJECTTYPE_VIEW";
   public final static String SCHEMA_OBJECTTYPE_DROP = "SCHEMA_OBJECTTYPE_DROP";
   public final static String SCHEMA_TABLETYPE_NEW = "SCHEMA_TABLETYPE_NEW";
   public final static String SCHEMA_TABLETYPE_EDIT = "SCHEMA_TABLETYPE_EDIT";
   public final static String SCHEMA_TABLETYPE_VIEW = "SCHEMA_TABLETYPE_VIEW";
   public final static String SCHEMA_TABLETYPE_DROP = "SCHEMA_TABLETYPE_DROP";
   public final static String SCHEMA_CLUSTER_NEW = "SCHEMA_CLUSTER_NEW";
   public final static String SCHEMA_CLUSTER_EDIT = "SCHEMA_CLUSTER_EDIT";
   public final static String SCHEMA_CLUSTER_VIEW = "SCHEMA_CLUSTER_VIEW";
   public final static String SCHEMA_CLUSTER_DROP = "SCHEMA_CLUSTER_DROP";
   public final static String SCHEMA_PACKAGE_NEW = "SCHEMA_PACKAGE_NEW";
   public final static String SCHEMA_PACKAGE_EDIT = "SCHEMA_PACKAGE_EDIT";
   public final static String SCHEMA_PACKAGE_VIEW = "SCHEMA_PACKAGE_VIEW";
   public final static String SCHEMA_PACKAGE_DROP = "SCHEMA_PACKAGE_DROP";
   public final static String SCHEMA_PACKAGEBODY_NEW = "SCHEMA_PACKAGEBODY_NEW";
   public final static String SCHEMA_PACKAGEBODY_EDIT = "SCHEMA_PACKAGEBODY_EDIT";
   public final static String SCHEMA_PACKAGEBODY_VIEW = "SCHEMA_PACKAGEBODY_VIEW";
   public final static String SCHEMA_PACKAGEBODY_DROP = "SCHEMA_PACKAGEBODY_DROP";
   public final static String SCHEMA_ROLE_NEW = "SCHEMA_ROLE_NEW";
   public final static String SCHEMA_ROLE_EDIT = "SCHEMA_ROLE_EDIT";
   public final static String SCHEMA_ROLE_VIEW = "SCHEMA_ROLE_VIEW";
   public final static String SCHEMA_ROLE_DROP = "SCHEMA_ROLE_DROP";
   public final static String SCHEMA_RULE_NEW = "SCHEMA_RULE_NEW";
   public final static String SCHEMA_RULE_EDIT = "SCHEMA_RULE_EDIT";
   public final static String SCHEMA_RULE_VIEW = "SCHEMA_RULE_VIEW";
   public final static String SCHEMA_RULE_DROP = "SCHEMA_RULE_DROP";
   /**
    * The schema set has NEW, VIEW and DROP but no EDIT key.
    */
   public final static String SCHEMA_SCHEMA_NEW = "SCHEMA_SCHEMA_NEW";
   public final static String SCHEMA_SCHEMA_VIEW = "SCHEMA_SCHEMA_VIEW";
   public final static String SCHEMA_SCHEMA_DROP = "SCHEMA_SCHEMA_DROP";
   public final static String SCHEMA_SEQUENCE_NEW = "SCHEMA_SEQUENCE_NEW";
   public final static String SCHEMA_SEQUENCE_EDIT = "SCHEMA_SEQUENCE_EDIT";
   public final static String SCHEMA_SEQUENCE_VIEW = "SCHEMA_SEQUENCE_VIEW";
   public final static String SCHEMA_SEQUENCE_DROP = "SCHEMA_SEQUENCE_DROP";
   public final static String SCHEMA_SYNONYM_NEW = "SCHEMA_SYNONYM_NEW";
   public final static String SCHEMA_SYNONYM_EDIT = "SCHEMA_SYNONYM_EDIT";
   public final static String SCHEMA_SYNONYM_VIEW = "SCHEMA_SYNONYM_VIEW";
   public final static String SCHEMA_SYNONYM_DROP = "SCHEMA_SYNONYM_DROP";
   /**
    * The nickname set also lacks an EDIT key, so "SCHEMA_NICKNAME_EDIT" is not declared.
    */
   public final static String SCHEMA_NICKNAME_NEW = "SCHEMA_NICKNAME_NEW";
   public final static String SCHEMA_NICKNAME_VIEW = "SCHEMA_NICKNAME_VIEW";
   public final static String SCHEMA_NICKNAME_DROP = "SCHEMA_NICKNAME_DROP";
   public final static String SCHEMA_USER_NEW = "SCHEMA_USER_NEW";
   public final static String SCHEMA_USER_EDIT = "SCHEMA_USER_EDIT";
   public final static String SCHEMA_USER_VIEW = "SCHEMA_USER_VIEW";
   public final static String SCHEMA_USER_DROP = "SCHEMA_USER_DROP";

   // dba
   public final static String MANAGE_ALERT_NEW = "MANAGE_ALERT_NEW";
   /**
    * With MANAGE_ALERT_NEW above, the MANAGE_ sets list NEW, EDIT, DROP, then VIEW. That order
    * differs from the SCHEMA_ sets, which has no effect on lookup.
    */
   public final static String MANAGE_ALERT_EDIT = "MANAGE_ALERT_EDIT";
   public final static String MANAGE_ALERT_DROP = "MANAGE_ALERT_DROP";
   public final static String MANAGE_ALERT_VIEW = "MANAGE_ALERT_VIEW";
   /**
    * Archive logs have only a VIEW key.
    */
   public final static String MANAGE_ARCHIVELOG_VIEW = "MANAGE_ARCHIVELOG_VIEW";

   public final static String MANAGE_BACKUP_NEW = "MANAGE_BACKUP_NEW";
   public final static String MANAGE_BACKUP_EDIT = "MANAGE_BACKUP_EDIT";
   public final static String MANAGE_BACKUP_DROP = "MANAGE_BACKUP_DROP";
   public final static String MANAGE_BACKUP_VIEW = "MANAGE_BACKUP_VIEW";
   /**
    * Backup adds a fifth key, MANAGE_BACKUP_BACKUP, beyond the usual four.
    */
   public final static String MANAGE_BACKUP_BACKUP = "MANAGE_BACKUP_BACKUP";

   public final static String MANAGE_CACHE_NEW = "MANAGE_CACHE_NEW";
   public final static String MANAGE_CACHE_EDIT = "MANAGE_CACHE_EDIT";
   public final static String MANAGE_CACHE_DROP = "MANAGE_CACHE_DROP";
   public final static String MANAGE_CACHE_VIEW = "MANAGE_CACHE_VIEW";

   /**
    * The control file has only a VIEW key.
    */
   public final static String MANAGE_CONTROLFILE_VIEW = "MANAGE_CONTROLFILE_VIEW";

   public final static String MANAGE_DATABASEDEVICE_NEW = "MANAGE_DATABASEDEVICE_NEW";
   public final static String MANAGE_DATABASEDEVICE_EDIT = "MANAGE_DATABASEDEVICE_EDIT";
   public final static String MANAGE_DATABASEDEVICE_DROP = "MANAGE_DATABASEDEVICE_DROP";
   public final static String MANAGE_DATABASEDEVICE_VIEW = "MANAGE_DATABASEDEVICE_VIEW";

   public final static String MANAGE_DATAFILE_NEW = "MANAGE_DATAFILE_NEW";
   public final static String MANAGE_DATAFILE_EDIT = "MANAGE_DATAFILE_EDIT";
   public final static String MANAGE_DATAFILE_DROP = "MANAGE_DATAFILE_DROP";
   public final static String MANAGE_DATAFILE_VIEW = "MANAGE_DATAFILE_VIEW";


   /**
    * The dump device has NEW, DROP and VIEW but no EDIT key.
    */
   public final static String MANAGE_DUMPDEVICE_NEW = "MANAGE_DUMPDEVICE_NEW";
   public final static String MANAGE_DUMPDEVICE_DROP = "MANAGE_DUMPDEVICE_DROP";
   public final static String MANAGE_DUMPDEVICE_VIEW = "MANAGE_DUMPDEVICE_VIEW";

   /**
    * The job set has nine keys: the usual four plus VIEWHISTORY, START, STOP, DISABLE and ENABLE.
    */
   public final static String MANAGE_JOB_NEW = "MANAGE_JOB_NEW";
   public final static String MANAGE_JOB_EDIT = "MANAGE_JOB_EDIT";
   public final static String MANAGE_JOB_DROP = "MANAGE_JOB_DROP";
   public final static String MANAGE_JOB_VIEW = "MANAGE_JOB_VIEW";
   public final static String MANAGE_JOB_VIEWHISTORY = "MANAGE_JOB_VIEWHISTORY";
   public final static String MANAGE_JOB_START = "MANAGE_JOB_START";
   public final static String MANAGE_JOB_STOP = "MANAGE_JOB_STOP";
   public final static String MANAGE_JOB_DISABLE = "MANAGE_JOB_DISABLE";
   public final static String MANAGE_JOB_ENABLE = "MANAGE_JOB_ENABLE";

   public final static String MANAGE_OPERATOR_NEW = "MANAGE_OPERATOR_NEW";
   public final static String MANAGE_OPERATOR_EDIT = "MANAGE_OPERATOR_EDIT";
   public final static String MANAGE_OPERATOR_DROP = "MANAGE_OPERATOR_DROP";
   public final static String MANAGE_OPERATOR_VIEW = "MANAGE_OPERATOR_VIEW";

   public final static String MANAGE_REDOLOG_NEW = "MANAGE_REDOLOG_NEW";
   public final static String MANAGE_REDOLOG_EDIT = "MANAGE_REDOLOG_EDIT";
   public final static String MANAGE_REDOLOG_DROP = "MANAGE_REDOLOG_DROP";
   public final static String MANAGE_REDOLOG_VIEW = "MANAGE_REDOLOG_VIEW";

   public final static String MANAGE_ROLLBACKSEGMENT_NEW = "MANAGE_ROLLBACKSEGMENT_NEW";
   public final static String MANAGE_ROLLBACKSEGMENT_EDIT = "MANAGE_ROLLBACKSEGMENT_EDIT";
   public final static String MANAGE_ROLLBACKSEGMENT_DROP = "MANAGE_ROLLBACKSEGMENT_DROP";
   public final static String MANAGE_ROLLBACKSEGMENT_VIEW = "MANAGE_ROLLBACKSEGMENT_VIEW";

   public final static String MANAGE_SERVERPROFILE_NEW = "MANAGE_SERVERPROFILE_NEW";
   public final static String MANAGE_SERVERPROFILE_EDIT = "MANAGE_SERVERPROFILE_EDIT";
   public final static String MANAGE_SERVERPROFILE_DROP = "MANAGE_SERVERPROFILE_DROP";
   public final static String MANAGE_SERVERPROFILE_VIEW = "MANAGE_SERVERPROFILE_VIEW";

   public final static String MANAGE_SERVERROLE_NEW = "MANAGE_SERVERROLE_NEW";
   public final static String MANAGE_SERVERROLE_EDIT = "MANAGE_SERVERROLE_EDIT";
   public final static String MANAGE_SERVERROLE_DROP = "MANAGE_SERVERROLE_DROP";
   public final static String MANAGE_SERVERROLE_VIEW = "MANAGE_SERVERROLE_VIEW";

   /**
    * The server session has DROP and VIEW only.
    */
   public final static String MANAGE_SERVERSESSION_DROP = "MANAGE_SERVERSESSION_DROP";
   public final static String MANAGE_SERVERSESSION_VIEW = "MANAGE_SERVERSESSION_VIEW";

   public final static String MANAGE_SERVERUSER_NEW = "MANAGE_SERVERUSER_NEW";
   public final static String MANAGE_SERVERUSER_EDIT = "MANAGE_SERVERUSER_EDIT";
   public final static String MANAGE_SERVERUSER_DROP = "MANAGE_SERVERUSER_DROP";
   public final static String MANAGE_SERVERUSER_VIEW = "MANAGE_SERVERUSER_VIEW";

   public final static String MANAGE_REMOTESERVER_NEW = "MANAGE_REMOTESERVER_NEW";
   /**
    * LINKEDSERVER_NEW is a lone key inside the remote-server set. It has no EDIT, DROP or VIEW
    * partners of its own.
    */
   public final static String MANAGE_LINKEDSERVER_NEW = "MANAGE_LINKEDSERVER_NEW";
   public final static String MANAGE_REMOTESERVER_EDIT = "MANAGE_REMOTESERVER_EDIT";
   public final static String MANAGE_REMOTESERVER_DROP = "MANAGE_REMOTESERVER_DROP";
   public final static String MANAGE_REMOTESERVER_VIEW = "MANAGE_REMOTESERVER_VIEW";


   public final static String MANAGE_TABLESPACE_NEW = "MANAGE_TABLESPACE_NEW";
   public final static String MANAGE_TABLESPACE_EDIT = "MANAGE_TABLESPACE_EDIT";
   public final static String MANAGE_TABLESPACE_DROP = "MANAGE_TABLESPACE_DROP";
   public final static String MANAGE_TABLESPACE_VIEW = "MANAGE_TABLESPACE_VIEW";

   public final static String MANAGE_BUFFERPOOL_NEW = "MANAGE_BUFFERPOOL_NEW";
   public final static String MANAGE_BUFFERPOOL_EDIT = "MANAGE_BUFFERPOOL_EDIT";
   public final static String MANAGE_BUFFERPOOL_DROP = "MANAGE_BUFFERPOOL_DROP";
   public final static String MANAGE_BUFFERPOOL_VIEW = "MANAGE_BUFFERPOOL_VIEW";

   /**
    * TREE_SCHEMA_NEW and TREE_SCHEMA_DELETE are the strings that actionPerformed may produce when
    * it rewrites tree commands. That code compares against literal text rather than these
    * constants, so the values here and those literals must stay equal. TREE_SCHEMA_NEW_CLONE is
    * not part of that rewriting.
    */
   public final static String TREE_SCHEMA_NEW = "TREE_SCHEMA_NEW";
   public final static String TREE_SCHEMA_NEW_CLONE = "TREE_SCHEMA_NEW_CLONE";
   public final static String TREE_SCHEMA_OPEN = "TREE_SCHEMA_OPEN";
   public final static String TREE_SCHEMA_OPEN_IN_NEW = "TREE_SCHEMA_OPEN_IN_NEW";
   public final static String TREE_SCHEMA_OPEN_IN_CURRENT = "TREE_SCHEMA_OPEN_IN_CURRENT";
   public final static String TREE_SCHEMA_DELETE = "TREE_SCHEMA_DELETE";

   /**
    * Connect, disconnect, properties and refresh keys for the schema tree. None of them is
    * rewritten by actionPerformed.
    */
   public final static String TREE_SCHEMA_CONNECT = "TREE_SCHEMA_CONNECT";
   public final static String TREE_SCHEMA_DISCONNECT = "TREE_SCHEMA_DISCONNECT";
   public final static String TREE_SCHEMA_PROPERTIES = "TREE_SCHEMA_PROPERTIES";
   public final static String TREE_REFRESH = "TREE_REFRESH";

   /**
    * TREE_SCRIPT_NEW and TREE_SCRIPT_DELETE are the other two rewrite targets in actionPerformed.
    * The open, edit and rename keys pass through unchanged.
    */
   public final static String TREE_SCRIPT_OPEN = "TREE_SCRIPT_OPEN";
   public final static String TREE_SCRIPT_OPEN_IN_NEW = "TREE_SCRIPT_OPEN_IN_NEW";
   public final static String TREE_SCRIPT_OPEN_IN_CURRENT = "TREE_SCRIPT_OPEN_IN_CURRENT";
   public final static String TREE_SCRIPT_EDIT = "TREE_SCRIPT_EDIT";
   public final static String TREE_SCRIPT_NEW = "TREE_SCRIPT_NEW";
   public final static String TREE_SCRIPT_DELETE = "TREE_SCRIPT_DELETE";
   public final static String TREE_SCRIPT_RENAME = "TREE_SCRIPT_RENAME";

   public final static String TREE_SCRIPT_CREATE_DIRECTORY = "TREE_SCRIPT_CREATE_DIRECTORY";
   /**
    * Declared among the tree keys but without the TREE_ prefix.
    */
   public final static String FILE_SEARCH = "FILE_SEARCH";

   /**
    * The mount and unmount keys keep the TREE_SCRIPT_ prefix. MOUNT_PROPERTIES and
    * TREE_SCRIPT_CHECKOUT follow them.
    */
   public final static String TREE_SCRIPT_MOUNT_DIRECTORY = "TREE_SCRIPT_MOUNT_DIRECTORY";
   public final static String TREE_SCRIPT_UNMOUNT_DIRECTORY = "TREE_SCRIPT_UNMOUNT_DIRECTORY";
   public final static String MOUNT_PROPERTIES = "MOUNT_PROPERTIES";
   public final static String TREE_SCRIPT_CHECKOUT = "TREE_SCRIPT_CHECKOUT";

   // menu File
   public final static String BOOKMARK = "BOOKMARK";
   /**
    * File-menu block, with BOOKMARK declared just above. BOOKMARK is a different key from
    * BOOKMARK_TOGGLE, BOOKMARK_PREV and BOOKMARK_NEXT in the toolbar block.
    */
   public final static String HISTORY = "HISTORY";
   public final static String PROCEDURE_EDITOR = "PROCEDURE_EDITOR";
   public final static String PROCEDURE_DEBUGGER = "PROCEDURE_DEBUGGER";

   /**
    * Editor and query-window keys. QUERY_ANALYZER, QUERY_ANALYZER_AS, QUERY_ANALYZERCLONE and
    * QUERY_ANALYZERWINDOW are four separate exact-match keys.
    */
   public final static String QUERY_ANALYZER = "QUERY_ANALYZER";
   public final static String EDITOR_TEXT = "EDITOR_TEXT";
   public final static String EDITOR_XML = "EDITOR_XML";
   public final static String EDITOR_HTML = "EDITOR_HTML";
   public final static String EDITOR_JAVASCRIPT = "EDITOR_JAVASCRIPT";
   public final static String EDITOR_JAVA = "EDITOR_JAVA";
   public final static String EDITOR_LAUNCH = "EDITOR_LAUNCH";
   public final static String QUERY_ANALYZER_AS = "QUERY_ANALYZER_AS";
   public final static String QUERY_ANALYZERCLONE = "QUERY_ANALYZERCLONE";
   public final static String QUERY_ANALYZERWINDOW = "QUERY_ANALYZERWINDOW";

   /**
    * TEXT_EDITOR and EDITOR_TEXT use the same words in a different order. They are two different
    * map keys.
    */
   public final static String TEXT_EDITOR = "TEXT_EDITOR";
   public final static String EXPORT = "EXPORT";

   /**
    * Two SCHEMA_ keys that are separate from both the SCHEMA_ tree sets and the SCRIPT_SCHEMA_
    * keys.
    */
   public final static String SCHEMA_SQL = "SCHEMA_SQL";
   public final static String SCHEMA_XML = "SCHEMA_XML";

   /**
    * Options, instance, key-assist, close, save and exit keys.
    */
   public final static String OPTIONS = "OPTIONS";
   public final static String ANOTHER_INSTANCE = "ANOTHER_INSTANCE";
   public final static String KEY_ASSIST = "KEY_ASSIST";
   public final static String SCRIPT_OPTIONS = "SCRIPT_OPTIONS";
   public final static String CLOSE = "CLOSE";
   public final static String SAVE_ALL = "SAVE_ALL";
   public final static String EXIT = "EXIT";

   // menu Help
   public final static String TECHNICAL_SUPPORT = "TECHNICAL_SUPPORT";
   /**
    * Help-menu block, with TECHNICAL_SUPPORT declared just above.
    */
   public final static String ONLINE_DOCUMENTATION = "ONLINE_DOCUMENTATION";
   public final static String MAILING_LIST = "MAILING_LIST";
   public final static String LICENSE = "LICENSE";
   public final static String MEMORY = "MEMORY";
   public final static String ABOUT = "ABOUT";

   //tool bar
   public final static String NEW = "NEW";
   /**
    * Toolbar block, with NEW declared just above. OPEN and OPEN_SCHEMA are distinct keys.
    */
   public final static String OPEN = "OPEN";
   public final static String OPEN_SCHEMA = "OPEN_SCHEMA";
   public final static String SAVE_QUERY = "SAVE_QUERY";
   public final static String SAVE_QUERY_AS = "SAVE_QUERY_AS";
   public final static String SAVE_RESULTS = "SAVE_RESULTS";
   public final static String PREVIEW_IN_BROWSER = "PREVIEW_IN_BROWSER";
   public final static String CUT = "CUT";
   public final static String COPY = "COPY";
   public final static String PASTE = "PASTE";
   /**
    * PASTE_EXT is its own key, separate from PASTE.
    */
   public final static String PASTE_EXT = "PASTE_EXT";
   public final static String UNDO = "UNDO";
   public final static String REDO = "REDO";
   public final static String SELECTALL = "SELECTALL";
   public final static String PRINT = "PRINT";

   /**
    * Five find keys, each an exact-match entry.
    */
   public final static String FIND_INCREMENTAL = "FIND_INCREMENTAL";
   public final static String FIND = "FIND";
   public final static String FIND_NEXT = "FIND_NEXT";
   public final static String FIND_PREVIOUS = "FIND_PREVIOUS";
   public final static String FIND_REPLACE = "FIND_REPLACE";

   /**
    * Navigation, bookmark and case keys.
    */
   public final static String GOTO = "GOTO";
   public final static String BOOKMARK_TOGGLE = "BOOKMARK_TOGGLE";
   public final static String BOOKMARK_PREV = "BOOKMARK_PREV";
   public final static String BOOKMARK_NEXT = "BOOKMARK_NEXT";
   public final static String TOLOWER = "TOLOWER";
   public final static String TOUPPER = "TOUPPER";

   /**
    * EXECUTE is a leading part of EXECUTECURRENT, EXECUTEEDIT, EXECUTEEXPLAIN and EXECUTEPARAM,
    * but each is looked up as a whole string.
    */
   public final static String PARSE = "PARSE";
   public final static String EXECUTE = "EXECUTE";
   public final static String EXECUTECURRENT = "EXECUTECURRENT";
   public final static String EXECUTEEDIT = "EXECUTEEDIT";
   public final static String EXECUTEEXPLAIN = "EXECUTEEXPLAIN";
   public final static String EXECUTEPARAM = "EXECUTEPARAM";

   /**
    * Cancel, formatting, describe, connection and completion keys.
    */
   public final static String CANCEL = "CANCEL";
   public final static String BEAUTIFYSQL = "BEAUTIFYSQL";
   public final static String BEAUTIFYSQLSCRIPT = "BEAUTIFYSQLSCRIPT";
   public final static String DESCRIBE = "DESCRIBE";
   public final static String DESCRIBE_COMPLETE = "DESCRIBE_COMPLETE";
   /**
    * COMPLETE, DESCRIBE_COMPLETE and AUTOCOMPLETE are three separate keys.
    */
   public final static String COMPLETE = "COMPLETE";
   public final static String RECONNECT = "RECONNECT";
   public final static String AUTOCOMMIT = "AUTOCOMMIT";
   public final static String COMMIT = "COMMIT";
   public final static String ROLLBACK = "ROLLBACK";
   public final static String AUTOCOMPLETE = "AUTOCOMPLETE";
   public final static String AUTOONALLSCHEMAS = "AUTOONALLSCHEMAS";
   public final static String REFRESHAUTOSCHEMA = "REFRESHAUTOSCHEMA";
   public final static String PARAMETERIZEDSCRIPT = "PARAMETERIZEDSCRIPT";

   /**
    * Display keys. SHIFT_HELP is the last command constant in the class.
    */
   public final static String SHOW_TEXT = "SHOW_TEXT";
   public final static String SHOW_TEXT_HISTORY = "SHOW_TEXT_HISTORY";
   public final static String SHOW_DBMS_OUTPUT = "SHOW_DBMS_OUTPUT";
   public final static String SHOW_GRID = "SHOW_GRID";
   public final static String SHOW_PIVOT_TABLE = "SHOW_PIVOT_TABLE";
   public final static String SHOW_EXEC_PLAN = "SHOW_EXEC_PLAN";
   public final static String SHOW_SERVER_TRACE = "SHOW_SERVER_TRACE";
   public final static String SHOW_CLIENT_STATS = "SHOW_CLIENT_STATS";
   public final static String SHOW_SCRIPT_DETAILS = "SHOW_SCRIPT_DETAILS";
   public final static String SHIFT_HELP = "SHIFT_HELP";

   /**
    * Holds the handler found by the most recent lookup, or null when that command had no entry. It
    * is overwritten on every event that passes the two null checks and is never cleared
    * afterwards. Between events it therefore reflects only the last dispatch.
    */
   private AppAction currentHandler = null;
   /**
    * Initial capacity 500 is rounded up by HashMap to 512, with a resize threshold of 384 at the
    * default load factor. The 889 registrations in registerHandlers push it through two resizes,
    * to 1024 at the 385th entry and to 2048 at the 769th, assuming distinct names. The
    * constructors fill it; registerHandler can add entries later from classes in this package.
    */
   private final HashMap<String, AppAction> handlersByCommand =
           new HashMap<String, AppAction>(500);

   /**
    * Null after the no-argument constructor until setFrame is called. actionPerformed reads it in
    * both stages, so events before then fail the rewrite step and pass null to the handler.
    */
   private WorkspaceFrame m_frm;

    /**
     * Static and assigned once when the class loads, so every ActionHandler instance writes to the
     * same logger.
     */
    private static ServiceLogger log;
    static {
        // Runs in the static initializer, before any constructor body.
        log = ServiceLogger.getCallerLogger();
    }  


   /**
    * Builds the full handler map but leaves the frame null. setFrame must be called before the
    * first event.
    */
   public ActionHandler()
   {
      // Every handler object is created eagerly here, before any command arrives. If any handler's
      // constructor throws, the exception leaves this constructor and no ActionHandler is
      // produced.
      registerHandlers();
   }

   /**
    * Sets the frame and builds the handler map in one step.
    */
   public ActionHandler(WorkspaceFrame frm)
   {
      // The frame is assigned before registration, but registerHandlers never reads m_frm.
      // Swapping these two lines would not change the shown behaviour.
      m_frm = frm;
      registerHandlers();
   }

   /**
    * Replacing the frame does not touch the registered handlers. They receive the new frame on
    * their next perform call, because actionPerformed passes m_frm at dispatch time.
    */
   @Override
   public void setFrame(WorkspaceFrame frm)
   {
      m_frm = frm;
   }

   /**
    * Returns the frame given to the constructor or to setFrame. It is null if neither supplied
    * one.
    */
   @Override
   public WorkspaceFrame getFrame()
   {
      return m_frm;
   }

   /**
    * Dispatch happens in two stages, each in its own try. The first stage may rewrite the command,
    * and a failure there is logged and ignored. The second stage looks the command up and runs its
    * handler, and a failure there is shown to the user. currentHandler is updated as a side
    * effect.
    */
   @Override
   public void actionPerformed(ActionEvent evt)
   {
      // A null event is ignored without logging, and currentHandler keeps its previous value.
      if (evt == null)
      {
         return;
      }
      String actionCommand = evt.getActionCommand();
      // A missing command string also returns silently. No lookup is done, so a null key never
      // reaches the map.
      if (actionCommand == null)
      {
         return;
      }
     
      // Map the generic tree new/delete commands to the schema or script variant,
      // depending on the active docked panel and the selected node.
      try
      {
         // Called for every command, not only tree ones. If m_frm is null, this throws
         // NullPointerException, which the catch below logs, and the command goes on unchanged.
         // The returned value is used as an index into the docked frames.
         int index = m_frm.getDocumentLimit();

         // A negative index skips both the node read and the rewriting, so the command is
         // dispatched as fired.
         if (index >= 0)
         {
            // The docked frame is cast to TreeSelection without a type check. If it is another
            // type, the ClassCastException reaches the catch below and is logged, and dispatch
            // continues with the original command. The selected node is read for every command,
            // not only the tree new and delete commands. A failure here is logged even for
            // commands that never needed remapping.
            BaseTreeNode node = ((TreeSelection)m_frm.getDockedFrame(index)).
                    getTable().
                    getSelectedNode();
            // The literals compared here have the same text as the TREE_SCHEMA_NEW and
            // TREE_SCRIPT_NEW constants. Example: a "TREE_SCRIPT_NEW" command with index 0 and a
            // CTreeMountNode selected becomes "TREE_SCHEMA_NEW".
            if (actionCommand.equals("TREE_SCHEMA_NEW") || actionCommand.equals("TREE_SCRIPT_NEW"))
            {
               // At index 0 the node's type decides the result. A null node, or one matching none
               // of the four types, leaves the command as fired. A DirScriptFileNode is not tested
               // here, unlike in the delete branch.
               if (index == 0)
               {
                  // The tests run in order and the first matching instanceof wins. For a node that
                  // is an instance of more than one of these types, moving a branch changes the
                  // result.
                  if (node instanceof CTreeFolderNode)

                  {
                     actionCommand = "TREE_SCHEMA_NEW";
                  }
                  else if (node instanceof CTreeMountNode)
                  {

                     actionCommand = "TREE_SCHEMA_NEW";

                  }
                  else if (node instanceof DirScriptFolderNode)
                  {

                     // Example: index 0 with a DirScriptFolderNode selected turns a fired
                     // "TREE_SCHEMA_NEW" into "TREE_SCRIPT_NEW".
                     actionCommand = "TREE_SCRIPT_NEW";

                  }
                  else if (node instanceof DirScriptMountNode)
                  {
                     actionCommand = "TREE_SCRIPT_NEW";

                  }
               }
               else if (index == 1)
               {

                  // At index 1 the script form is chosen for any node, including none. Indexes
                  // above 1 fall through both branches and leave the command unchanged.
                  actionCommand = "TREE_SCRIPT_NEW";
               }

            }
            else if (actionCommand.equals("TREE_SCHEMA_DELETE") || actionCommand.equals("TREE_SCRIPT_DELETE"))
            {
               // The delete rewrite at index 0 tests five node types, one more than the new
               // rewrite: DirScriptFileNode is included here.
               if (index == 0)
               {
                  // As in the new branch, the first matching type wins. The two CTree types map to
                  // the schema form and the three DirScript types map to the script form.
                  if (node instanceof CTreeFolderNode)

                  {
                     actionCommand = "TREE_SCHEMA_DELETE";

                  }
                  else if (node instanceof CTreeMountNode)
                  {

                     actionCommand = "TREE_SCHEMA_DELETE";

                  }
                  else if (node instanceof DirScriptMountNode)
                  {

                     actionCommand = "TREE_SCRIPT_DELETE";

                  }
                  else if (node instanceof DirScriptFolderNode)
                  {

                     actionCommand = "TREE_SCRIPT_DELETE";

                  }
                  else if (node instanceof DirScriptFileNode)
                  {

                     // Example: index 0 with a DirScriptFileNode selected turns a fired
                     // "TREE_SCHEMA_DELETE" into "TREE_SCRIPT_DELETE".
                     actionCommand = "TREE_SCRIPT_DELETE";

                  }

               }
               else if (index == 1)
               {

                  // At index 1 every delete becomes the script form, whatever is selected.
                  actionCommand = "TREE_SCRIPT_DELETE";
               }
            }
         }

      }
      catch (Exception ex)
      {
         // Every call that can throw in this try comes before any reassignment of actionCommand.
         // When this catch runs, the command is therefore still the one that was fired, and
         // dispatch continues with it.
         log.error("Failed to do a action convertion from tree", ex);
      }
      try
      {
          // The lookup is an exact string match on the possibly rewritten command. An unregistered
          // command yields null, and that null is also stored in currentHandler.
          currentHandler = handlersByCommand.get(actionCommand);
          // An unknown command only writes an info log line. No dialog appears and nothing is
          // thrown.
          if(currentHandler!=null){
          // Logs the command after rewriting, so a fired "TREE_SCHEMA_NEW" can appear here as
          // "TREE_SCRIPT_NEW".
          log.info(actionCommand);
         // The rewrite changed only the local string. evt is passed unchanged, so
         // evt.getActionCommand() inside the handler still returns the command as fired. m_frm is
         // passed as it stands, null included.
         currentHandler.perform(m_frm, this, evt);  
          }
          else log.info("action not found "+actionCommand);
      }
      catch (Exception ex)
      {
         // Only Exception subclasses are caught; an Error thrown by a handler propagates to the
         // caller. This catch shows the error through DialogUtils.showError and writes nothing to
         // the log.
         DialogUtils.showError(m_frm, ex);
      }
       
   }

   /**
    * Because the class is final, protected here opens the method only to classes in the same
    * package; no subclass can exist.
    */
   protected void registerHandler(AppAction handler)
   {
      // The key is whatever getName() returns at registration time; a name that changes later does
      // not move the entry. put replaces any handler already stored under the same name. A null
      // handler throws NullPointerException here, and a null name becomes the null key, which
      // actionPerformed never looks up.
      handlersByCommand.put(handler.getName(), handler);
   }

   /**
    * Called only from the constructors, so each ActionHandler creates its own handler objects.
    * Every line here is one registration, 889 in all.
    */
   private void registerHandlers()
   {
      // Registration runs top to bottom. When two handlers report the same getName(), the later
      // one replaces the earlier and only it is reachable, so reordering lines can change which
      // handler runs. The map key comes from getName(), not from the class name.
      registerHandler(new AutomateIntroInsertAction());
      registerHandler(new IntroUpdateAction());
      registerHandler(new IntroDeleteAction());
      registerHandler(new IntroSelectAction());
      registerHandler(new CommentStatementAction());
      registerHandler(new CommentLineAction());
      registerHandler(new UncommentCmtAction());
      registerHandler(new AutomateIntroColumnsAction());
      registerHandler(new QualifiedColumnsAction());
      registerHandler(new IntroValueStubsAction());
      registerHandler(new AutomateMultilineAction());
      registerHandler(new MorphSingleLineAction());
      registerHandler(new MorphToLowerAction());
      registerHandler(new MorphToUpperAction());
      registerHandler(new MorphToSeparatedListAction());
      registerHandler(new MorphToCommaQuoteListAction());
      // The schema-tree handlers start here. Whether they answer the TREE_SCHEMA_NEW or
      // TREE_SCHEMA_DELETE strings produced by the rewrite depends on their getName(), which is
      // not set in this class.
      registerHandler(new SchemaNewAction());
      // CloneSchemaAction is imported from package app rather than app.ui. Its package makes no
      // difference to registration or lookup.
      registerHandler(new CloneSchemaAction());
      registerHandler(new SchemaTreeOpenAction());
      registerHandler(new TreeSchemaOpenInNewAction());
      registerHandler(new OpenSchemaInCurrentAction());
      registerHandler(new TreeSchemaDeleteAction());
      registerHandler(new ConnectAction());
      registerHandler(new SchemaDisconnectAction());
      registerHandler(new SchemaPropertiesAction());
      registerHandler(new RefreshTreeAction());
      registerHandler(new TreeScriptOpenAction());
      registerHandler(new OpenScriptInCurrentAction());
      registerHandler(new OpenInNewScriptAction());
      registerHandler(new OpenScriptInNewAction());
      registerHandler(new EditScriptAction());
      registerHandler(new NewScriptAction());
      registerHandler(new TreeScriptDeleteAction());
      registerHandler(new RenameScriptAction());
      registerHandler(new CreateDirectoryAction());
      registerHandler(new MountDirectoryAction());
      registerHandler(new UnmountDirectoryAction());
      // The one handler obtained from a static factory instead of a constructor call. A null
      // result would make registerHandler throw NullPointerException and abort construction of
      // this ActionHandler.
      registerHandler(MountPropertiesDialog.createAction());
      registerHandler(new ScriptCheckoutAction());
      registerHandler(new HistoryAction());
      registerHandler(new ProcedureEditorAction());
      registerHandler(new ProcedureDebuggerAction());
      registerHandler(new QueryAnalyzerAction());
      registerHandler(new QueryAnalyzerAsAction());
      registerHandler(new CloneQueryAnalyzerAction());
      registerHandler(new OpenQueryAnalyzerAction());
      registerHandler(new OpenXmlEditorAction());
      registerHandler(new OpenHtmlEditorAction());
      registerHandler(new EditorJavaScriptAction());
      registerHandler(new JavaEditorAction());
      registerHandler(new TextModeAction());
      registerHandler(new TextEditorAction());
      registerHandler(new SchemaSqlAction());
      registerHandler(new SchemaXmlAction());
      registerHandler(new AnotherInstanceAction());
      registerHandler(new OptionsAction());
      registerHandler(new KeyAssistAction());
      registerHandler(new ScriptOptionsAction());
      registerHandler(new ExitAction());
      registerHandler(new TechnicalSupportAction());
      registerHandler(new OnlineDocumentationAction());
      registerHandler(new MailingListAction());
      registerHandler(new LicenseAction());
      registerHandler(new MemoryMonitorAction());
      registerHandler(new AboutAction());
      registerHandler(new NewFileAction());
      registerHandler(new EditorLaunchAction());
      registerHandler(new WorkspaceOpenAction());
      registerHandler(new CloseActiveDocumentAction());
      registerHandler(new OpenSchemaAction());
      registerHandler(new SaveQueryAction());
      registerHandler(new SaveQueryAsAction());
      registerHandler(new SaveResultsAction());
      registerHandler(new SaveAllAction());
      registerHandler(new CutAction());
      registerHandler(new WorkspaceCopyAction());
      registerHandler(new WorkspacePasteAction());
      registerHandler(new BookmarkToggleAction());
      registerHandler(new BookmarkNextAction());
      registerHandler(new BookmarkPreviousAction());
      registerHandler(new PasteExtAction());
      registerHandler(new UndoAction());
      registerHandler(new RedoAction());
      registerHandler(new SelectAllAction());
      registerHandler(new IncrementalFindAction());
      // Registered like any other handler; its key comes from getName(), whatever its class name
      // is.
      registerHandler(new FindAction2());
      registerHandler(new FindNextAction());
      registerHandler(new FindPreviousAction());
      registerHandler(new FindReplaceAction());
      // GotoLineAction is imported from package app, not app.ui, and is registered the same way.
      registerHandler(new GotoLineAction());
      registerHandler(new ToLowerAction());
      registerHandler(new ToUpperAction());
      registerHandler(new PreviewAction());
      registerHandler(new WorkspacePrintAction());
      registerHandler(new ParseAction());
      registerHandler(new QueryPanelExecuteAction());
      registerHandler(new ExecuteCurrentAction());
      registerHandler(new ExecuteEditAction());
      registerHandler(new ExecuteExplainAction());
      registerHandler(new ExecuteParamAction());
      registerHandler(new WorkspaceCancelAction());
      registerHandler(new BeautifySqlAction());
      registerHandler(new BeautifySqlScriptAction());
      registerHandler(new ToggleAutoCommitAction());
      registerHandler(new QueryPanelCommitAction());
      registerHandler(new RollbackAction());
      registerHandler(new ReconnectAction());
      registerHandler(new AutoCompleteAction());
      registerHandler(new AutoOnAllSchemasAction());
      registerHandler(new RefreshAutoSchemaAction());
      registerHandler(new DescribeAction());
      registerHandler(new DescribeCompleteAction());
      registerHandler(new ShowTextAction());
      registerHandler(new ShowTextHistoryAction());
      registerHandler(new ShowDbmsOutputAction());
      registerHandler(new ShowGridAction());
      registerHandler(new PivotTableToggleAction());
      registerHandler(new ShowExecPlanAction());
      registerHandler(new ShowServerTraceAction());
      registerHandler(new ShowClientStatsAction());
      registerHandler(new ShowScriptDetailsAction());
      registerHandler(new ToggleQueryStatsAction());
      registerHandler(new ShiftHelpAction());
      // ShowPreviousPanelAction is another handler from package app; registration treats it like
      // the rest.
      registerHandler(new ShowPreviousPanelAction());
      registerHandler(new WindowMultiTabToggleAction());
      registerHandler(new ShowAppToolbarAction());
      registerHandler(new ServerBrowserAction());
      registerHandler(new ShowDetailToolbarAction());
      registerHandler(new ShowQueryResultsAction());
      registerHandler(new ToggleQueryToolbarAction());
      registerHandler(new ShowEditorWindowAction());
      registerHandler(new NextTabAction());
      registerHandler(new PreviousTabAction());
      registerHandler(new WindowCloseTabAction());
      registerHandler(new CloseAllTabsAction());
      registerHandler(new CloseOtherWindowsAction());
      registerHandler(new NextInnerTabAction());
      registerHandler(new RenameTabAction());
      registerHandler(new FocusTreeDocumentAction());
      registerHandler(new FocusTopAction());
      registerHandler(new ImportAction());
      registerHandler(new ExportAction());
      registerHandler(new ImportToolAction());
      registerHandler(new ExportTableAction());
      // The class name lacks the Action suffix. registerHandler only requires an AppAction, so
      // naming has no effect on dispatch.
      registerHandler(new ObjectSearchTool());
      registerHandler(new ObjectSearchAction());
      registerHandler(new ToolsQueryProfilerAction());
      registerHandler(new QueryProfilerAction());
      registerHandler(new QueryBuilderAction());
      registerHandler(new ToolsScriptorAction());
      registerHandler(new ToolsScriptGeneratorAction());
      registerHandler(new GenerateServerScriptAction());
      registerHandler(new ScriptGeneratorAction());
      registerHandler(new ErDiagramAction());
      registerHandler(new ERDiagramGeneratorAction());
      registerHandler(new SchemaDiffAction());
      registerHandler(new FileDiffAction());
      registerHandler(new DiffTabAction());
      registerHandler(new CopyDiffAction());
      registerHandler(new ToolsDirDiffAction());
      registerHandler(new ResultsDiffAction());
      registerHandler(new ExplainWhiteboardAction());
      registerHandler(new ExecMonitorAction());
      registerHandler(new ImageViewerAction());
      registerHandler(new DbaToolsStorageManagerAction());
      registerHandler(new StorageManagerAction());
      registerHandler(new DbaToolsRollbackSegmentManagerAction());
      registerHandler(new RollbackSegmentManagerAction());
      registerHandler(new RedoLogManagerAction());
      registerHandler(new LogManagerAction());
      registerHandler(new SecurityManagerAction());
      registerHandler(new DbaSecurityManagerAction());
      registerHandler(new DbaToolsSessionManagerAction());
      registerHandler(new SessionManagerAction());
      registerHandler(new SgaTraceAction());
      registerHandler(new SgaTraceContextAction());
      registerHandler(new DbaToolsServerStatisticsAction());
      registerHandler(new ServerStatisticsAction());
      registerHandler(new DbaToolsInstanceManagerAction());
      registerHandler(new InstanceManagerAction());
      registerHandler(new DbaToolsSqlServerAgentAction());
      registerHandler(new SqlServerAgentAction());
      registerHandler(new EditTableDataAction());
      // Multiple-object handlers follow. If two of them report the same name, only the one
      // registered later is reachable.
      registerHandler(new MultipleObjectsCreateScriptAction());
      registerHandler(new MultipleObjectsCreateFileAsAction());
      registerHandler(new ScriptMultipleObjectsAction());
      registerHandler(new ScriptMultipleObjectsDropAction());
      registerHandler(new MultipleObjectsDropNewWindowAction());
      registerHandler(new ScriptMultipleDropAction());
      registerHandler(new DeleteMultipleObjectsAction());
      registerHandler(new CreateTableColumnAction());
      registerHandler(new TableColumnCreateFileAsAction());
      registerHandler(new NewTableColumnScriptAction());
      registerHandler(new AlterTableColumnScriptAction());
      registerHandler(new TableColumnAlterScriptAction());
      registerHandler(new AlterColumnAction());
      registerHandler(new ScriptTableColumnDropAction());
      registerHandler(new ScriptColumnDropAction());
      registerHandler(new ScriptTableColumnDropNewWindowAction());
      registerHandler(new SelectStarAction());
      registerHandler(new ScriptTableSelectStarAction());
      registerHandler(new SelectStarNewWindowAction());
      registerHandler(new ScriptTableSelectAction());
      registerHandler(new ScriptTableSelectFileAsAction());
      registerHandler(new NewWindowScriptAction());
      registerHandler(new ScriptTableCreateAction());
      registerHandler(new CreateFileAsAction());
      registerHandler(new CreateTableScriptAction());
      registerHandler(new CreateTableFullAction());
      registerHandler(new ScriptsTableAction());
      registerHandler(new CreateTableFullScriptAction());
      registerHandler(new ReplaceTableScriptAction());
      registerHandler(new TableReplaceScriptAction());
      registerHandler(new ReplaceTableNewWindowAction());
      registerHandler(new ScriptTableAlterAction());
      registerHandler(new ScriptTableAlterFileAsAction());
      registerHandler(new AlterTableNewWindowAction());
      registerHandler(new DropTableAction());
      registerHandler(new ScriptTableDropAction());
      registerHandler(new ScriptTableDropNewWinAction());
      registerHandler(new InsertScriptAction());
      registerHandler(new InsertFileAsScriptAction());
      registerHandler(new InsertScriptNewWindowAction());
      registerHandler(new UpdateScriptAction());
      registerHandler(new ScriptUpdateAction());
      registerHandler(new ScriptUpdateNewWinAction());
      registerHandler(new DeleteScriptAction());
      registerHandler(new ScriptDeleteAction());
      registerHandler(new ScriptDeleteNewWinAction());
      registerHandler(new TablePermissionsGrantAction());
      registerHandler(new ScriptTablePermissionsToFileAction());
      registerHandler(new GrantScriptAction());
      registerHandler(new ScriptTablePermissionsRevokeAction());
      registerHandler(new ScriptTablePermissionsRevokeFileAsAction());
      registerHandler(new RevokeTablePermissionsAction());
      registerHandler(new ScriptViewSelectStarAction());
      registerHandler(new SelectStarScriptAction());
      registerHandler(new ScriptViewSelectStarNewWindowAction());
      registerHandler(new ScriptViewSelectAction());
      registerHandler(new ViewScriptAction());
      registerHandler(new ScriptViewSelectNewWindowAction());
      registerHandler(new CreateScriptViewAction());
      registerHandler(new ScriptViewCreateFileAsAction());
      registerHandler(new ScriptViewCreateAction());
      registerHandler(new AlterScriptAction());
      registerHandler(new AlterScriptViewAction());
      registerHandler(new ScriptViewAlterNewWinAction());
      registerHandler(new ReplaceScriptAction());
      registerHandler(new ViewReplaceFileAsAction());
      registerHandler(new ScriptViewReplaceAction());
      registerHandler(new ScriptViewDropAction());
      registerHandler(new ScriptViewAction());
      registerHandler(new ScriptViewDropNewWindowAction());
      registerHandler(new ViewPermissionsGrantAction());
      registerHandler(new ScriptViewPermissionsGrantFileAsAction());
      registerHandler(new ScriptGrantWindowAction());
      registerHandler(new ScriptViewPermissionsRevokeAction());
      registerHandler(new ViewPermissionsRevokeFileAsAction());
      registerHandler(new RevokePermissionsNewWindowAction());
      registerHandler(new ScriptProcedureCreateAction());
      registerHandler(new CreateProcedureScriptAction());
      registerHandler(new CreateProcedureAction());
      registerHandler(new ReplaceProcedureScriptAction());
      registerHandler(new ReplaceFileAsScriptAction());
      registerHandler(new ProcedureReplaceNewWindowAction());
      registerHandler(new AlterProcedureAction());
      registerHandler(new AlterFileAsProcedureAction());
      registerHandler(new AlterProcedureWindowAction());
      registerHandler(new DropProcedureScriptAction());
      registerHandler(new DropProcedureScriptSaveAsAction());
      registerHandler(new DropProcedureNewWinAction());
      registerHandler(new ScriptProcedureExecuteAction());
      registerHandler(new ProcedureExecuteAction());
      registerHandler(new ScriptProcedureExecuteNewWindowAction());
      registerHandler(new ExecuteBindScriptAction());
      registerHandler(new ScriptProcedureExecuteBindFileAction());
      registerHandler(new ScriptExecuteBindNewWinAction());
      registerHandler(new GrantPermissionsAction());
      registerHandler(new ScriptProcedureGrantAction());
      registerHandler(new GrantProcedurePermissionsAction());
      registerHandler(new RevokeProcedurePermissionsScriptAction());
      registerHandler(new RevokeProcedurePermissionsAction());
      registerHandler(new ScriptProcedurePermissionsRevokeAction());
      registerHandler(new CreateFunctionScriptAction());
      registerHandler(new CreateFileAsScriptAction());
      registerHandler(new CreateWindowScriptAction());
      registerHandler(new ScriptFunctionReplaceAction());
      registerHandler(new ScriptFunctionReplaceFileAsAction());
      registerHandler(new ReplaceFunctionInNewWindowAction());
      registerHandler(new FunctionAlterAction());
      registerHandler(new AlterFileAsScriptAction());
      registerHandler(new AlterNewWindowAction());
      registerHandler(new ScriptFunctionDropAction());
      registerHandler(new DropFileScriptAction());
      // Another class whose name does not end in Action. It is accepted because it is an
      // AppAction.
      registerHandler(new DropNewWindowScriptFunction());
      registerHandler(new FunctionExecuteAction());
      registerHandler(new ExecuteFunctionScriptAction());
      registerHandler(new FunctionExecuteScriptAction());
      registerHandler(new ScriptFunctionExecuteAction());
      registerHandler(new BindFileAsScriptAction());
      registerHandler(new ExecuteBindNewWindowAction());
      // FunctionGrantScript is registered like the others; only the type AppAction and the value
      // of getName() matter.
      registerHandler(new FunctionGrantScript());
      registerHandler(new ScriptFunctionPermissionsGrantAction());
      registerHandler(new PermissionGrantAction());
      registerHandler(new RevokePermissionsScriptAction());
      registerHandler(new ScriptFunctionPermissionsRevokeAction());
      registerHandler(new FunctionPermissionsRevokeNewWinAction());
      registerHandler(new ScriptTriggerCreateAction());
      registerHandler(new ScriptTriggerCreateFileAsAction());
      registerHandler(new ScriptTriggerCreateNewWindowAction());
      registerHandler(new ScriptTriggerReplaceAction());
      registerHandler(new ScriptTriggerReplaceFileAsAction());
      registerHandler(new ScriptTriggerReplaceNewWinAction());
      registerHandler(new AlterTriggerScriptAction());
      registerHandler(new ScriptTriggerAlterFileAction());
      registerHandler(new ScriptTriggerAlterAction());
      registerHandler(new DropTriggerAction());
      registerHandler(new ScriptTriggerDropFileAction());
      registerHandler(new ScriptTriggerDropNewWindowAction());
      // SCRIPT_TRIGGER_PERMISSIONS and its _ALT constant share one string. If several of the
      // trigger-permission handlers here report that same name, only the last one registered is
      // reachable.
      registerHandler(new ScriptTriggerPermissionsAction3());
      registerHandler(new ScriptTriggerPermissionsAction());
      registerHandler(new TriggerPermissionsAction());
      registerHandler(new ScriptTriggerPermissionsAction2());
      registerHandler(new ScriptTriggerPermissionsFileAsAction());
      registerHandler(new ScriptTriggerPermissionsNewWindowAction());
      registerHandler(new ConstraintCreateScriptAction());
      registerHandler(new ScriptConstraintCreateFileAsAction());
      registerHandler(new ScriptConstraintNewWindowAction());
      registerHandler(new ScriptConstraintDropAction());
      registerHandler(new DropFileAsAction());
      registerHandler(new ConstraintDropNewWindowAction());
      registerHandler(new ScriptConstraintPermissionsGrantAction());
      registerHandler(new GrantFileAsAction());
      registerHandler(new ConstraintPermissionsGrantAction());
      registerHandler(new ScriptConstraintRevokeAction());
      registerHandler(new RevokeFileAsScriptAction());
      registerHandler(new RevokeConstraintPermissionsAction());
      registerHandler(new CreateDatabaseScriptAction());
      registerHandler(new CreateFileScriptAction());
      registerHandler(new CreateDatabaseWindowAction());
      registerHandler(new DatabaseDropAction());
      registerHandler(new DatabaseDropScriptAction());
      registerHandler(new DropDatabaseScriptAction());
      registerHandler(new GrantDatabasePermissionsAction());
      registerHandler(new DatabasePermissionsGrantScriptAction());
      registerHandler(new DatabasePermissionsGrantAction());
      registerHandler(new PermissionsRevokeAction());
      registerHandler(new DatabasePermissionsRevokeFileAsAction());
      registerHandler(new ScriptDatabasePermissionsRevokeNewWindowAction());
      registerHandler(new ScriptArrayTypeCreateAction());
      registerHandler(new CreateArrayTypeScriptAction());
      registerHandler(new CreateArrayTypeAction());
      registerHandler(new DropArrayTypeAction());
      registerHandler(new DropScriptArrayTypeAction());
      registerHandler(new ScriptArrayTypeDropNewWindowAction());
      registerHandler(new ArrayTypeReplaceScriptAction());
      registerHandler(new ArrayTypeReplaceAction());
      registerHandler(new ReplaceArrayTypeAction());
      registerHandler(new ScriptPermissionsGrantAction());
      registerHandler(new ScriptArrayTypeGrantFileAsAction());
      registerHandler(new ArrayTypePermissionsAction());
      registerHandler(new ArrayTypeRevokeAction());
      registerHandler(new ScriptArrayTypePermissionsRevokeFileAsAction());
      registerHandler(new ArrayTypeRevokeScriptAction());
      registerHandler(new CreateObjectScriptAction());
      registerHandler(new ScriptCreateAction());
      registerHandler(new CreateWindowAction());
      registerHandler(new ObjectTypeDropAction());
      registerHandler(new ScriptFileDropAction());
      registerHandler(new ObjectTypeDropNewWinAction());
      registerHandler(new ReplaceObjectTypeAction());
      registerHandler(new ScriptReplaceFileAsAction());
      registerHandler(new ReplaceInNewWindowAction());
      registerHandler(new PermissionsGrantAction());
      registerHandler(new ObjectTypePermissionsGrantAction());
      registerHandler(new ScriptObjectPermissionsGrantAction());
      registerHandler(new RevokeScriptAction());
      registerHandler(new RevokePermissionsAction());
      registerHandler(new ObjectTypeRevokeNewWindowAction());
      registerHandler(new CreateTableTypeAction());
      // TableTypeCreateScript has no Action suffix and is accepted as an AppAction.
      registerHandler(new TableTypeCreateScript());
      registerHandler(new CreateTableTypeNewWindowAction());
      registerHandler(new TableTypeDropAction());
      registerHandler(new ScriptTableTypeDropSaveAction());
      registerHandler(new DropNewWindowAction());
      registerHandler(new ReplaceTableTypeAction());
      registerHandler(new ScriptTableTypeReplaceFileAction());
      registerHandler(new ScriptTableTypeReplaceNewWindowAction());
      registerHandler(new ScriptTableTypePermissionsGrantAction());
      registerHandler(new ScriptDocumentAction());
      registerHandler(new GrantTablePermissionsAction());
      registerHandler(new RevokeTableTypePermissionsScriptAction());
      registerHandler(new ScriptTableTypePermissionsRevokeFileAsAction());
      registerHandler(new ScriptTableTypeRevokeAction());
      registerHandler(new ScriptClusterAlterAction());
      registerHandler(new ScriptClusterAlterFileAction());
      registerHandler(new ClusterAlterScriptAction());
      registerHandler(new ClusterCreateAction());
      registerHandler(new ClusterScriptAction());
      registerHandler(new ClusterNewWindowAction());
      registerHandler(new ClusterDropScriptAction());
      registerHandler(new ClusterDropFileAction());
      registerHandler(new ClusterDropNewWindowAction());
      registerHandler(new ScriptClusterPermissionsGrantAction());
      registerHandler(new ScriptClusterPermissionsGrantFileAsAction());
      registerHandler(new GrantClusterPermissionsAction());
      registerHandler(new ScriptClusterPermissionsRevokeAction());
      registerHandler(new ScriptClusterPermissionsRevokeFileAsAction());
      registerHandler(new ScriptClusterPermissionsRevokeNewWindowAction());
      registerHandler(new AlterDatabaseLinkScriptAction());
      registerHandler(new LinkAlterFileAction());
      registerHandler(new ScriptDatabaseLinkAlterAction());
      registerHandler(new DatabaseLinkCreateAction());
      registerHandler(new ScriptDatabaseLinkCreateAction());
      registerHandler(new CreateLinkNewWindowAction());
      registerHandler(new ScriptDatabaseLinkDropAction());
      registerHandler(new DropDatabaseLinkAction());
      registerHandler(new ScriptDatabaseLinkDropNewWindowAction());
      registerHandler(new DataTypeCreateScriptAction());
      registerHandler(new ScriptDataTypeCreateFileAsAction());
      // DataTypeCreateNewWindowAction comes from package app rather than app.ui.
      registerHandler(new DataTypeCreateNewWindowAction());
      registerHandler(new ScriptDatatypeDropAction());
      registerHandler(new ScriptDataTypeDropFileAsAction());
      registerHandler(new DropTypeScriptAction());
      registerHandler(new DatatypePermissionsGrantAction());
      registerHandler(new ScriptPermissionsAction());
      registerHandler(new ScriptDatatypePermissionsGrantNewWindowAction());
      registerHandler(new RevokeDatatypePermissionsAction());
      registerHandler(new ScriptPermissionsRevokeAction());
      registerHandler(new ScriptDataTypePermissionsRevokeNewWindowAction());
      registerHandler(new ScriptDefaultCreateAction());
      registerHandler(new SaveScriptAsAction());
      registerHandler(new ScriptCreateNewWindowAction());
      registerHandler(new DefaultDropAction());
      registerHandler(new ScriptDefaultDropFileAsAction());
      registerHandler(new ScriptDefaultDropNewWindowAction());
      registerHandler(new ScriptEventCreateAction());
      registerHandler(new ScriptCreateFileAction());
      registerHandler(new ScriptEventCreateNewWindowAction());
      registerHandler(new ScriptEventDropAction());
      // EventDropFileAsAction is also from package app.
      registerHandler(new EventDropFileAsAction());
      registerHandler(new EventDropAction());
      registerHandler(new ScriptIndexCreateAction());
      // IndexCreateScript is registered like the others despite its name.
      registerHandler(new IndexCreateScript());
      registerHandler(new IndexCreateNewWinAction());
      registerHandler(new CreateIndexWithStorageAction());
      registerHandler(new IndexScriptToFileAction());
      registerHandler(new ScriptIndexCreateWithStorageNewWindowAction());
      registerHandler(new ScriptIndexDropAction());
      registerHandler(new DocumentScriptsAction());
      registerHandler(new DropScriptNewWindowAction());
      registerHandler(new ScriptIndexPermissionsGrantAction());
      registerHandler(new ScriptIndexPermissionsGrantFileAsAction());
      registerHandler(new ScriptIndexGrantAction());
      registerHandler(new ScriptIndexPermissionsRevokeAction());
      registerHandler(new ScriptIndexPermissionsRevokeFileAsAction());
      registerHandler(new ScriptRevokeNewWindowAction());
      registerHandler(new ScriptMatViewCreateAction());
      registerHandler(new CreateMatViewScriptAction());
      registerHandler(new CreateMatViewAction());
      registerHandler(new MatViewDropScriptAction());
      registerHandler(new ScriptMatviewDropAction());
      registerHandler(new DropMatViewAction());
      registerHandler(new CreatePackageBodyAction());
      registerHandler(new PackageBodyScriptAction());
      registerHandler(new ScriptPackageBodyNewWinAction());
      registerHandler(new ScriptPackageBodyReplaceAction());
      registerHandler(new PackageBodyReplaceAction());
      registerHandler(new NewPackageBodyWindowAction());
      registerHandler(new PackageBodyDropScriptAction());
      registerHandler(new PackageBodyDropFileAction());
      registerHandler(new PackageBodyDropNewWindowAction());
      registerHandler(new ScriptPackageBodyPermissionsGrantAction());
      registerHandler(new PackageBodyPermissionsGrantAction());
      registerHandler(new PackageBodyGrantAction());
      registerHandler(new RevokePackageBodyAction());
      registerHandler(new ScriptFileAction());
      registerHandler(new ScriptPackageBodyPermissionsRevokeNewWindowAction());
      registerHandler(new CreatePackageScriptAction());
      registerHandler(new CreateScriptFileAction());
      registerHandler(new CreatePackageAction());
      registerHandler(new PackageReplaceAction());
      registerHandler(new ReplaceFileAsAction());
      registerHandler(new ScriptNewWindowAction());
      registerHandler(new ScriptPackageDropAction());
      registerHandler(new PackageDropFileAction());
      registerHandler(new DropPackageNewWindowAction());
      registerHandler(new ScriptPackagePermissionsGrantAction());
      registerHandler(new ScriptPackagePermissionsGrantFileAsAction());
      registerHandler(new PackagePermissionsGrantAction());
      registerHandler(new PackagePermissionsRevokeAction());
      registerHandler(new ScriptPackagePermissionsRevokeFileAsAction());
      registerHandler(new PermissionsRevokeNewWindowAction());
      registerHandler(new ScriptRoleCreateAction());
      registerHandler(new CreateRoleScriptAction());
      registerHandler(new ScriptRoleNewWinAction());
      registerHandler(new DropRoleScriptAction());
      registerHandler(new RoleDropScriptAction());
      registerHandler(new ScriptRoleDropNewWindowAction());
      registerHandler(new GrantRolePermissionsAction());
      registerHandler(new GrantFileAsScriptAction());
      registerHandler(new ScriptRolePermissionsAction());
      registerHandler(new RevokeRolePermissionsAction());
      registerHandler(new RolePermissionsRevokeAction());
      registerHandler(new ScriptRolePermissionsRevokeNewWindowAction());
      registerHandler(new CreateScriptRuleAction());
      registerHandler(new ScriptRuleCreateFileAsAction());
      registerHandler(new RuleCreateNewWindowAction());
      registerHandler(new DropRuleScriptAction());
      registerHandler(new ScriptRuleDropAction());
      registerHandler(new ScriptRuleDropNewWinAction());
      registerHandler(new GrantRulePermissionsAction());
      registerHandler(new GenerateRulesSaveAsAction());
      registerHandler(new ScriptRulePermissionsGrantNewWindowAction());
      registerHandler(new ScriptRulePermissionsRevokeAction());
      registerHandler(new ScriptRulePermissionsRevokeFileAsAction());
      registerHandler(new ScriptRulePermissionsRevokeNewWindowAction());
      registerHandler(new CreateSchemaScriptAction());
      registerHandler(new SchemaScriptToFileAction());
      registerHandler(new SchemaCreateNewWindowAction());
      registerHandler(new SchemaDropScriptAction());
      registerHandler(new ScriptSchemaDropFileAsAction());
      registerHandler(new DropSchemaAction());
      registerHandler(new SchemaPermissionsGrantAction());
      registerHandler(new SchemaPermissionsScriptAction());
      registerHandler(new ScriptSchemaPermissionsGrantNewWindowAction());
      registerHandler(new ScriptSchemaPermissionsRevokeAction());
      registerHandler(new SchemaPermissionsRevokeScriptAction());
      registerHandler(new RevokeSchemaPermissionsAction());
      registerHandler(new ScriptSequenceCreateAction());
      registerHandler(new CreateSequenceScriptAction());
      registerHandler(new CreateSequenceAction());
      registerHandler(new ScriptSequenceDropAction());
      registerHandler(new ScriptSequenceDropFileAsAction());
      registerHandler(new SequenceDropNewWindowAction());
      registerHandler(new SequencePermissionsGrantAction());
      registerHandler(new GrantScriptPermissionsAction());
      registerHandler(new ScriptSequencePermissionsGrantNewWindowAction());
      registerHandler(new PermissionsRevokeScriptAction());
      registerHandler(new ScriptsDocumentAction());
      registerHandler(new SequencePermissionsRevokeAction());
      registerHandler(new SynonymCreateAction());
      registerHandler(new CreateSynonymAction());
      registerHandler(new ScriptSynonymNewWindowAction());
      registerHandler(new SynonymDropAction());
      registerHandler(new SynonymDropScriptAction());
      registerHandler(new ScriptSynonymDropAction());
      registerHandler(new GrantSynonymPermissionsAction());
      registerHandler(new SynonymPermissionsGrantAction());
      registerHandler(new ScriptSynonymPermissionsGrantNewWindowAction());
      registerHandler(new RevokeSynonymPermissionsAction());
      registerHandler(new ScriptSynonymRevokeAction());
      registerHandler(new RevokeSynonymPermissionsNewWinAction());
      registerHandler(new NicknameCreateScriptAction());
      // CreateFileAsScript has no Action suffix and is accepted as an AppAction.
      registerHandler(new CreateFileAsScript());
      registerHandler(new CreateNicknameNewWindowAction());
      registerHandler(new ScriptNicknameDropAction());
      registerHandler(new NicknameDropFileAsAction());
      registerHandler(new NicknameDropNewWindowAction());
      registerHandler(new PermissionsGrantScriptAction());
      registerHandler(new ScriptNicknamePermissionsGrantFileAsAction());
      registerHandler(new ScriptNicknamePermissionsGrantAction());
      registerHandler(new NicknamePermissionsRevokeAction());
      registerHandler(new ScriptNicknamePermissionsRevokeFileAsAction());
      registerHandler(new ScriptNicknameRevokeAction());
      registerHandler(new CreateUserScriptAction());
      registerHandler(new ScriptUserCreateFileAsAction());
      registerHandler(new CreateUserScriptWindowAction());
      registerHandler(new ScriptUserDropAction());
      registerHandler(new ScriptUserDropFileAsAction());
      registerHandler(new ScriptUserDropNewWindowAction());
      registerHandler(new ScriptUserPermissionsAction());
      registerHandler(new GrantUserPermissionsFileAction());
      registerHandler(new ScriptUserPermissionsGrantNewWindowAction());
      registerHandler(new ScriptRevokePermissionsAction());
      registerHandler(new UserPermissionsRevokeFileAsAction());
      registerHandler(new RevokeScriptPermissionsAction());
      registerHandler(new ScriptAlertAlterAction());
      registerHandler(new AlterFileAsAction());
      registerHandler(new AlterAlertNewWindowAction());
      registerHandler(new AlertCreateScriptAction());
      registerHandler(new CreateFileScriptAlertAction());
      registerHandler(new CreateNewWindowAction());
      registerHandler(new ScriptAlertDropAction());
      registerHandler(new ScriptAlertDropFileAction());
      registerHandler(new AlertNewWindowAction());
      registerHandler(new ScriptBackupCreateAction());
      registerHandler(new ScriptBackupCreateFileAsAction());
      registerHandler(new BackupCreateNewWindowAction());
      registerHandler(new DropBackupScriptAction());
      registerHandler(new ScriptBackupDropAction());
      registerHandler(new ScriptBackupDropNewWindowAction());
      registerHandler(new ScriptBackupRenameAction());
      // BackupRenameFileAsScript has no Action suffix and is accepted as an AppAction.
      registerHandler(new BackupRenameFileAsScript());
      registerHandler(new ScriptBackupRenameNewWindowAction());
      registerHandler(new ScriptBackupAction());
      registerHandler(new SaveBackupScriptAsAction());
      registerHandler(new ScriptBackupBackupNewWindowAction());
      registerHandler(new ScriptBackupFilegroupAction());
      registerHandler(new ScriptFileGroupSaveAsAction());
      registerHandler(new BackupFilegroupAction());
      registerHandler(new ScriptBackupTranslogAction());
      registerHandler(new BackupScriptAction());
      registerHandler(new BackupTranslogAction());
      registerHandler(new ScriptCacheCreateAction());
      registerHandler(new CreateScriptCacheAction());
      registerHandler(new CreateScriptWindowAction());
      registerHandler(new AlterScriptCacheAction());
      registerHandler(new ScriptCacheAlterAction());
      registerHandler(new ScriptCacheAlterNewWinAction());
      registerHandler(new ScriptCacheDropAction());
      registerHandler(new ScriptCacheDropFileAsAction());
      registerHandler(new DropScriptCacheAction());
      registerHandler(new ScriptDatabaseDeviceCreateAction());
      registerHandler(new ScriptDatabaseDeviceCreateFileAsAction());
      registerHandler(new ScriptDatabaseDeviceCreateWindowAction());
      registerHandler(new DatabaseDeviceDropAction());
      registerHandler(new ScriptDatabaseDeviceDropFileAsAction());
      registerHandler(new ScriptDropNewWindowAction());
      registerHandler(new ScriptDeviceAlterAction());
      registerHandler(new ScriptDatabaseDeviceAlterFileAsAction());
      registerHandler(new AlterDeviceNewWindowAction());
      registerHandler(new ScriptDataFileAddAction());
      registerHandler(new ScriptDataFileAddFileAction());
      registerHandler(new ScriptAddFileAction());
      registerHandler(new RenameDataFileAction());
      registerHandler(new ScriptDataFileRenameAction());
      registerHandler(new DataFileRenameAction());
      registerHandler(new ScriptToEditorAction());
      registerHandler(new ScriptDumpDeviceFileAction());
      registerHandler(new CreateScriptDumpDeviceAction());
      registerHandler(new ScriptDumpDeviceDropAction());
      registerHandler(new ScriptDumpDeviceDropFileAsAction());
      registerHandler(new DumpDeviceDropScriptAction());
      registerHandler(new CreateScriptJobAction());
      registerHandler(new CreateScriptFileAsAction());
      registerHandler(new ScriptJobCreateNewWindowAction());
      registerHandler(new ScriptJobAlterAction());
      registerHandler(new ScriptJobAlterFileAsAction());
      registerHandler(new AlterJobNewWindowAction());
      registerHandler(new ScriptJobEnableAction());
      registerHandler(new EnableFileAsScriptAction());
      registerHandler(new EnableNewWindowScriptAction());
      registerHandler(new DisableScriptJobAction());
      registerHandler(new DisableFileAsScriptAction());
      registerHandler(new ScriptJobDisableNewWindowAction());
      registerHandler(new JobDropAction());
      registerHandler(new ScriptDropFileAction());
      registerHandler(new ScriptJobDropNewWindowAction());
      registerHandler(new ScriptJobStartAction());
      registerHandler(new ScriptJobStartFileAsAction());
      registerHandler(new ScriptJobNewWindowAction());
      registerHandler(new ScriptJobStopAction());
      registerHandler(new ScriptsToFileAction());
      registerHandler(new StopScriptJobAction());
      registerHandler(new CreateScriptOperatorAction());
      registerHandler(new OperatorCreateFileAsAction());
      registerHandler(new OperatorCreateNewWindowAction());
      registerHandler(new AlterOperatorAction());
      registerHandler(new AlterFileScriptAction());
      registerHandler(new AlterScriptNewWindowAction());
      registerHandler(new ScriptOperatorDropAction());
      registerHandler(new OperatorDropFileAsAction());
      registerHandler(new ScriptOperatorDropNewWindowAction());
      registerHandler(new RedoLogScriptAction());
      registerHandler(new CreateRedoLogScriptAction());
      registerHandler(new ScriptRedoLogCreateNewWindowAction());
      registerHandler(new DropRedoLogScriptAction());
      registerHandler(new RedoLogDropToFileAction());
      registerHandler(new DropRedoLogNewWindowAction());
      registerHandler(new RedologRenameAction());
      registerHandler(new RenameFileasScriptAction());
      registerHandler(new RenameRedologNewWindowAction());
      registerHandler(new CreateRedoLogGroupScriptAction());
      registerHandler(new RedoLogCreateAction());
      registerHandler(new RedoLogGroupCreateAction());
      registerHandler(new DropRedoLogGroupAction());
      registerHandler(new RedoLogGroupDropScriptAction());
      registerHandler(new RedoLogGroupDropAction());
      registerHandler(new ScriptRollbackSegmentCreateAction());
      registerHandler(new ScriptRollbackSegmentCreateFileAsAction());
      registerHandler(new RollbackSegmentCreateAction());
      registerHandler(new DropRollbackSegmentScriptAction());
      registerHandler(new ScriptSaveAction());
      registerHandler(new DropRollbackSegmentAction());
      registerHandler(new ServerProfileCreateScriptAction());
      registerHandler(new ServerProfileCreateFileAsAction());
      registerHandler(new ServerProfileCreateNewWindowAction());
      registerHandler(new ServerProfileDropAction());
      registerHandler(new ScriptDropFileAsAction());
      registerHandler(new DropNewWindowScriptAction());
      registerHandler(new ScriptServerProfileAlterAction());
      registerHandler(new AlterServerProfileScriptAction());
      registerHandler(new ScriptServerProfileAlterNewWindowAction());
      registerHandler(new ServerRoleCreateAction());
      registerHandler(new ServerRoleCreateFileAsAction());
      registerHandler(new CreateServerRoleScriptAction());
      registerHandler(new ServerRoleDropAction());
      registerHandler(new DropServerRoleScriptAction());
      registerHandler(new ServerRoleDropToWindowAction());
      registerHandler(new DropSessionAction());
      registerHandler(new ScriptServerSessionDropFileAsAction());
      registerHandler(new DropServerSessionAction());
      registerHandler(new CreateServerUserScriptAction());
      registerHandler(new ServerUserScriptAction());
      registerHandler(new ScriptServerUserCreateAction());
      registerHandler(new ServerUserDropAction());
      registerHandler(new ScriptServerUserDropAction());
      registerHandler(new ServerUserDropNewWindowAction());
      registerHandler(new ServerUserAlterAction());
      registerHandler(new ScriptServerUserAlterAction());
      registerHandler(new AlterServerUserNewWindowAction());
      registerHandler(new ScriptTablespaceCreateAction());
      registerHandler(new ScriptTablespaceCreateFileAsAction());
      registerHandler(new ScriptTablespaceCreateNewWindowAction());
      registerHandler(new ScriptTablespaceDropAction());
      registerHandler(new ScriptTablespaceDropFileAsAction());
      registerHandler(new DropTablespaceScriptAction());
      registerHandler(new AlterTablespaceScriptAction());
      registerHandler(new ScriptTablespaceAlterFileAsAction());
      registerHandler(new ScriptTablespaceAlterAction());
      registerHandler(new CreateBufferPoolScriptAction());
      registerHandler(new BufferPoolScriptAction());
      registerHandler(new ScriptBufferPoolCreateAction());
      registerHandler(new ScriptBufferPoolDropAction());
      registerHandler(new ScriptDropAction());
      registerHandler(new BufferPoolDropNewWindowAction());
      // The remaining 162 registrations follow the same pattern. Nothing after them in this method
      // writes to the map, so they are the last writers for any name they share with earlier
      // handlers.
      registerHandler(new NewSchemaTableAction());
      registerHandler(new SchemaTableEditAction());
      registerHandler(new ViewTablePropertiesAction());
      registerHandler(new DropSchemaTableAction());
      registerHandler(new SchemaViewNewAction());
      registerHandler(new SchemaViewEditAction());
      registerHandler(new SchemaViewAction());
      registerHandler(new DropViewAction());
      registerHandler(new SchemaIndexNewAction());
      registerHandler(new SchemaIndexEditAction());
      registerHandler(new SchemaIndexViewAction());
      registerHandler(new DropIndexAction());
      registerHandler(new SchemaArrayTypeNewAction());
      registerHandler(new SchemaArrayTypeViewAction());
      registerHandler(new SchemaArrayTypeEditAction());
      registerHandler(new SchemaArrayTypeDropAction());
      registerHandler(new CreateSchemaObjectTypeAction());
      registerHandler(new ViewObjectAction());
      registerHandler(new SchemaObjectTypeEditAction());
      registerHandler(new SchemaObjectTypeDropAction());
      registerHandler(new NewSchemaTableTypeAction());
      registerHandler(new SchemaTableTypeViewAction());
      registerHandler(new AlterTableTypeAction());
      registerHandler(new DropTableTypeAction());
      registerHandler(new NewSchemaClusterAction());
      registerHandler(new SchemaClusterViewAction());
      registerHandler(new SchemaClusterEditAction());
      registerHandler(new DropClusterAction());
      registerHandler(new SchemaProcedureNewAction());
      registerHandler(new SchemaProcedureEditAction());
      registerHandler(new ProcedureViewAction());
      registerHandler(new SchemaProcedureDropAction());
      registerHandler(new NewSchemaFunctionAction());
      registerHandler(new FunctionEditAction());
      registerHandler(new SchemaFunctionViewAction());
      registerHandler(new SchemaFunctionDropAction());
      registerHandler(new CreateTriggerAction());
      registerHandler(new SchemaTriggerEditAction());
      registerHandler(new SchemaTriggerViewAction());
      registerHandler(new SchemaTriggerDropAction());
      registerHandler(new SchemaTriggerEnableAction());
      registerHandler(new SchemaTriggerDisableAction());
      registerHandler(new SchemaDatabaseNewAction());
      registerHandler(new SchemaDatabaseEditAction());
      registerHandler(new SchemaDatabaseViewAction());
      registerHandler(new SchemaDatabaseDropAction());
      registerHandler(new SchemaDataTypeNewAction());
      registerHandler(new SchemaDataTypeEditAction());
      registerHandler(new SchemaDataTypeViewAction());
      registerHandler(new DropDataTypeAction());
      registerHandler(new SchemaDefaultNewAction());
      registerHandler(new SchemaDefaultEditAction());
      registerHandler(new SchemaDefaultViewAction());
      registerHandler(new SchemaDefaultDropAction());
      registerHandler(new SchemaPackageBodyNewAction());
      registerHandler(new PackageBodyEditAction());
      registerHandler(new ViewPackageBodyAction());
      registerHandler(new PackageBodyDropAction());
      registerHandler(new SchemaPackageNewAction());
      registerHandler(new EditSchemaPackageAction());
      registerHandler(new SchemaPackageViewAction());
      registerHandler(new DropPackageAction());
      registerHandler(new CreateSchemaRoleAction());
      registerHandler(new SchemaRoleEditAction());
      registerHandler(new SchemaRoleViewAction());
      registerHandler(new SchemaRoleDropAction());
      registerHandler(new NewSchemaRuleAction());
      registerHandler(new SchemaRuleEditAction());
      registerHandler(new SchemaRuleViewAction());
      registerHandler(new DropSchemaRuleAction());
      registerHandler(new NewSchemaAction());
      registerHandler(new SchemaSchemaViewAction());
      registerHandler(new SchemaDropAction());
      registerHandler(new SchemaSequenceNewAction());
      registerHandler(new SchemaSequenceEditAction());
      registerHandler(new SchemaSequenceViewAction());
      registerHandler(new SchemaSequenceDropAction());
      registerHandler(new SchemaSynonymNewAction());
      registerHandler(new SynonymEditAction());
      registerHandler(new SchemaSynonymViewAction());
      registerHandler(new SchemaSynonymDropAction());
      registerHandler(new SchemaNicknameNewAction());
      registerHandler(new SchemaNicknameViewAction());
      registerHandler(new SchemaNicknameDropAction());
      registerHandler(new SchemaUserNewAction());
      registerHandler(new EditSchemaUserAction());
      registerHandler(new SchemaUserViewAction());
      registerHandler(new SchemaUserDropAction());
      registerHandler(new ManageAlertNewAction());
      registerHandler(new ManageAlertEditAction());
      registerHandler(new ManageAlertViewAction());
      registerHandler(new ManageAlertDropAction());
      registerHandler(new ArchiveLogViewAction());
      registerHandler(new ManageBackupNewAction());
      registerHandler(new ManageBackupEditAction());
      registerHandler(new ManageBackupViewAction());
      registerHandler(new DropBackupAction());
      registerHandler(new ManageBackupAction());
      registerHandler(new ManageCacheNewAction());
      registerHandler(new EditCacheAction());
      registerHandler(new ManageCacheViewAction());
      registerHandler(new ManageCacheDropAction());
      registerHandler(new ControlFileViewAction());
      registerHandler(new NewDatabaseDeviceAction());
      registerHandler(new DatabaseDeviceEditAction());
      registerHandler(new ManageDeviceAction());
      registerHandler(new DropDatabaseDeviceAction());
      registerHandler(new ManageDatafileNewAction());
      registerHandler(new ManageDatafileEditAction());
      registerHandler(new ManageDataFileViewAction());
      registerHandler(new ManageDatafileDropAction());
      registerHandler(new ManageDumpDeviceAction());
      registerHandler(new ManageDumpDeviceViewAction());
      registerHandler(new ManageDumpDeviceDropAction());
      registerHandler(new JobNewAction());
      registerHandler(new EditJobAction());
      registerHandler(new ManageJobViewAction());
      registerHandler(new DropJobAction());
      registerHandler(new ManageJobDisableAction());
      registerHandler(new EnableJobAction());
      registerHandler(new ManageJobStartAction());
      registerHandler(new StopJobAction());
      registerHandler(new ViewJobHistoryAction());
      registerHandler(new ManageOperatorAction());
      registerHandler(new ManageOperatorEditAction());
      registerHandler(new ManageOperatorViewAction());
      registerHandler(new DropOperatorAction());
      registerHandler(new NewRedoLogAction());
      registerHandler(new RedoLogEditAction());
      registerHandler(new ManageRedologAction());
      registerHandler(new DropRedoLogAction());
      registerHandler(new ManageRollbackSegmentAction());
      registerHandler(new RollbackSegmentEditAction());
      registerHandler(new RollbackSegmentViewAction());
      registerHandler(new ManageRollbackSegmentDropAction());
      registerHandler(new ManageServerProfileNewAction());
      registerHandler(new ServerProfileEditAction());
      registerHandler(new ServerProfileViewAction());
      registerHandler(new DropServerProfileAction());
      registerHandler(new NewServerRoleAction());
      registerHandler(new EditServerRoleAction());
      registerHandler(new OpenObjectPropertiesAction());
      registerHandler(new DropServerRoleAction());
      registerHandler(new ManageServerSessionViewAction());
      registerHandler(new ServerSessionDropAction());
      registerHandler(new ManageServerUserNewAction());
      registerHandler(new ManageServerUserEditAction());
      registerHandler(new ManageServerUserAction());
      registerHandler(new DropServerUserAction());
      registerHandler(new NewLinkedServerAction());
      registerHandler(new RemoteServerNewAction());
      registerHandler(new RemoteServerEditAction());
      registerHandler(new ManageRemoteServerAction());
      registerHandler(new ManageRemoteServerDropAction());
      registerHandler(new ManageTablespaceNewAction());
      registerHandler(new EditTablespaceAction());
      registerHandler(new ManageTablespaceViewAction());
      registerHandler(new DropTablespaceAction());
      registerHandler(new ManageBufferPoolNewAction());
      registerHandler(new BufferPoolEditAction());
      registerHandler(new ManageBufferPoolAction());
      // The final put in registerHandlers. A handler added after this line would override any
      // earlier handler with the same name.
      registerHandler(new BufferPoolDropAction());
 
   }

   /**
    * Has no body, so selection changes leave the handler map and currentHandler untouched. The raw
    * Class parameter is not read.
    */
   public void onTreeSelectionChanged(Class nodeClass, int selCount) {}

   /**
    * Also has no body, so the popup menu passed in is left as the caller built it.
    */
   public void onTreePopupMenuShow(Class nodeClass, JPopupMenu treeMenu, int selCount) {}

}
